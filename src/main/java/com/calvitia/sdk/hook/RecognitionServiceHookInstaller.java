/*
 * Intercepts createSession so that a recognizer component the package service cannot resolve is
 * bound inside the virtual environment instead. SessionCreateHook reads the component from the
 * first argument and the manager callback from the last. When resolution fails and the component
 * is present, it starts a RecognitionServiceConnection and returns null; otherwise it forwards the
 * original call through super.call. The connection binds on a background task, falls back to any
 * service matching the recognition action, and on connect hands the callback a proxied service,
 * reporting error 11 on failure or disconnect.
 */
package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.speech.IRecognitionService;
import android.speech.IRecognitionServiceManagerCallback;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.servicehook.BaseServiceHandler;

import java.lang.reflect.Method;

public class RecognitionServiceHookInstaller extends HookBase {
    /**
     * Action used to find a fallback recognizer when the requested component is unknown to the
     * virtual package client.
     */
    public static String serviceAction = "android.speech.RecognitionService";
    public static int counter = 1;
    public static int cursor;

    static {
        int i13 = counter + 17;
        cursor = i13 % 128;
        if (i13 % 2 != 0) {
            throw null;
        }
    }

    public RecognitionServiceHookInstaller(Object obj) {
        super(obj);
    }

    @Override // com.calvitia.sdk.hook.HookBase
    public void onBindMethods() {
        // createSession is the only method given a hook here.
        addMethodHook("createSession", new SessionCreateHook());
        int i14 = cursor + 39;
        counter = i14 % 128;
        int i15 = i14 % 2;
    }

    public static class SessionCreateHook extends HookBuilder {
        public static int sSlot;
        public static int sCount = 1;

        private SessionCreateHook() {
        }

        /**
         * Binds the recognition service inside the virtual environment when the system
         * cannot resolve it, otherwise lets the real call through.
         */
        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            try {
                // A first argument that is not a ComponentName throws here, is caught below and
                // ends in the real call.
                ComponentName componentName = (ComponentName) objArr[0];
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // A null result means the package service cannot resolve the component, which is
                // the case handled inside the virtual environment.
                if (PackageServiceProxy.getInstance().resolveService(intent, 0) == null) {
                    int i13 = sSlot + 3;
                    sCount = i13 % 128;
                    int i14 = i13 % 2;
                    // A null component skips the virtual path and reaches the real call.
                    if (componentName != null) {
                        // The callback is taken from the last argument whatever the argument
                        // count.
                        IRecognitionServiceManagerCallback iRecognitionServiceManagerCallback = (IRecognitionServiceManagerCallback) objArr[objArr.length - 1];
                        // The constructor starts the bind itself; the result reaches the caller
                        // only through this callback.
                        new RecognitionServiceConnection(componentName, iRecognitionServiceManagerCallback);
                        Logger.info("CreateSession lite environment " + componentName);
                        int i15 = sSlot + 121;
                        sCount = i15 % 128;
                        int i16 = i15 % 2;
                        // Returning null without calling super keeps the system from also creating
                        // a session.
                        return null;
                    }
                }
            } catch (Exception e12) {
                // After logging, control falls through to the real call, so a failed lookup still
                // yields a normal session.
                Logger.warn(e12);
            }
            Logger.info("CreateSession real environment ");
            Object obj2 = super.call(obj, method, objArr);
            int i17 = sCount + 13;
            sSlot = i17 % 128;
            if (i17 % 2 == 0) {
                return obj2;
            }
            throw null;
        }
    }

    public static class RecognitionServiceConnection implements ServiceConnection {
        public static int sSlot;
        public static int sCount = 1;
        public IRecognitionService service;
        public IRecognitionServiceManagerCallback managerCallback;

        public RecognitionServiceConnection(ComponentName componentName, IRecognitionServiceManagerCallback iRecognitionServiceManagerCallback) {
            this.managerCallback = iRecognitionServiceManagerCallback;
            RecognitionServiceConnection connection = this;
            // Binding runs on a named background task, so createSession returns before the bind is
            // attempted.
            AsyncTaskRunner.executeNamed("lite_recognition", () -> connection.bindRecognitionService(componentName, iRecognitionServiceManagerCallback));
        }

        private void bindRecognitionService(ComponentName componentName, IRecognitionServiceManagerCallback iRecognitionServiceManagerCallback) {
            try {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    // A component the virtual package client cannot find is swapped for one found
                    // by the action lookup below.
                    if (PackageServiceClient.getInstance().getServiceInfoForIntent(intent, UserIdUtils.getNoOp()) == null) {
                        // fall back to any recognition service known to the virtual environment
                        Intent intent2 = new Intent();
                        intent2.setAction(RecognitionServiceHookInstaller.serviceAction);
                        ServiceInfo serviceInfoForIntent = PackageServiceClient.getInstance().getServiceInfoForIntent(intent2, UserIdUtils.getNoOp());
                        if (serviceInfoForIntent != null) {
                            // If the fallback lookup also returns null, the intent keeps the
                            // original component and the bind below decides the outcome.
                            intent.setComponent(new ComponentName(serviceInfoForIntent.packageName, serviceInfoForIntent.name));
                            int i12 = sSlot + 113;
                            sCount = i12 % 128;
                            int i13 = i12 % 2;
                        }
                    }
                    // A successful bind delivers its result through onServiceConnected; with no
                    // callback there is nobody to tell about a failure.
                    if (ContextHolder.getContext().bindService(intent, this, 1) || iRecognitionServiceManagerCallback == null) {
                        return;
                    }
                    int i14 = sCount + 63;
                    sSlot = i14 % 128;
                    int i15 = i14 % 2;
                    iRecognitionServiceManagerCallback.onError(11);
                } catch (Throwable th2) {
                    Logger.warn(th2);
                    if (iRecognitionServiceManagerCallback != null) {
                        iRecognitionServiceManagerCallback.onError(11);
                    }
                }
            } catch (Throwable th3) {
                // onError may itself throw; it is rethrown unchecked because this method declares
                // no exceptions.
                throw sneakyThrow(th3);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                int i12 = sCount + 113;
                sSlot = i12 % 128;
                int i13 = i12 % 2;
                this.service = IRecognitionService.Stub.asInterface(iBinder);
                if (this.managerCallback != null) {
                    // The real binder is wrapped so calls on the returned service pass through
                    // RecognitionServiceProxy; createBinder runs before getProxy is read.
                    BaseServiceHandler handler = new RecognitionServiceProxy(this.service);
                    handler.createBinder();
                    this.managerCallback.onSuccess((IRecognitionService) handler.getProxy());
                    int i14 = sCount + 87;
                    sSlot = i14 % 128;
                    int i15 = i14 % 2;
                }
            } catch (Throwable th2) {
                throw sneakyThrow(th2);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
            try {
                int slot = sSlot;
                int i12 = slot + 27;
                sCount = i12 % 128;
                int i13 = i12 % 2;
                IRecognitionServiceManagerCallback iRecognitionServiceManagerCallback = this.managerCallback;
                if (iRecognitionServiceManagerCallback != null) {
                    slot += 25;
                    sCount = slot % 128;
                    int i14 = slot % 2;
                    // A disconnect is reported as the same error; the stored service field is left
                    // as it was.
                    iRecognitionServiceManagerCallback.onError(11);
                }
            } catch (Throwable th2) {
                throw sneakyThrow(th2);
            }
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because T is erased, this throws the original throwable unchanged; the return type
            // lets callers write "throw sneakyThrow(...)".
            throw (T) thrown;
        }
    }
}
