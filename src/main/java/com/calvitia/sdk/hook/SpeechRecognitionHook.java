package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.speech.IRecognitionService;
import android.speech.IRecognitionServiceManagerCallback;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.SystemProviderService;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.servicehook.ServiceHook;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

public class SpeechRecognitionHook extends ServiceHookInvoker {

    public SpeechRecognitionHook(Object base) {
        super(base);
    }

    @Override
    public void init() {
        register("createSession", new CreateSessionHook());
    }

    public static String recognitionServiceAction = "android.speech.RecognitionService";

    public static class CreateSessionHook extends MethodHook {

        private CreateSessionHook() {}

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                ComponentName component = (ComponentName) args[0];
                Intent intent = new Intent();
                intent.setComponent(component);
                // Services unknown to the virtual environment go to the real system
                if (SystemProviderService.getInstance().resolveService(intent, 0) == null && component != null) {
                    IRecognitionServiceManagerCallback listener =
                            (IRecognitionServiceManagerCallback) args[args.length - 1];
                    new RecognitionConnection(component, listener);
                    Logger.info("CreateSession lite environment " + component);
                    return null;
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
            Logger.info("CreateSession real environment ");
            return super.invokeOriginal(proxy, method, args);
        }
    }

    public static class RecognitionConnection implements ServiceConnection {
        public IRecognitionService recognitionService;
        public IRecognitionServiceManagerCallback callback;

        public RecognitionConnection(ComponentName component, IRecognitionServiceManagerCallback listener) {
            callback = listener;
            ThreadPools.executeNamed("lite_recognition", () -> {
                bindRecognitionService(component, listener);
            });
        }

        @SneakyThrows
        private void bindRecognitionService(ComponentName component, IRecognitionServiceManagerCallback listener) {
            try {
                Intent intent = new Intent();
                intent.setComponent(component);
                ServiceInfo serviceInfo = PackageManagerClient.getInstance()
                        .getServiceInfoForIntent(intent, UidUtils.defaultUid());
                if (serviceInfo == null) {
                    // fall back to any recognition service known to the virtual environment
                    Intent targetIntent = new Intent();
                    targetIntent.setAction(recognitionServiceAction);
                    serviceInfo = PackageManagerClient.getInstance()
                            .getServiceInfoForIntent(targetIntent, UidUtils.defaultUid());
                    if (serviceInfo != null) {
                        intent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                    }
                }
                boolean bindResult = AppContext.getApplicationContext()
                        .bindService(intent, this, Context.BIND_AUTO_CREATE);
                if (bindResult || listener == null) {
                    return;
                }
                listener.onError(11);
            } catch (Throwable throwable) {
                Logger.warn(throwable);
                if (listener != null) {
                    listener.onError(11);
                }
            }
        }

        @SneakyThrows
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            recognitionService = IRecognitionService.Stub.asInterface(iBinder);
            if (callback != null) {
                ServiceHook serviceHook = new StartListeningHook(recognitionService);
                serviceHook.buildBinder();
                callback.onSuccess((IRecognitionService) serviceHook.getProxy());
            }
        }

        @SneakyThrows
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (callback != null) {
                callback.onError(11);
            }
        }
    }
}
