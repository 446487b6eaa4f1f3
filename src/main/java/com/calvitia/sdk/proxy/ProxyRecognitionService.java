package com.calvitia.sdk.proxy;

import android.app.Service;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.IRecognitionListener;
import android.speech.IRecognitionService;
import android.speech.IRecognitionSupportCallback;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.ActivityManagerProxy;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.content.AttributionReflect;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class ProxyRecognitionService extends Service implements ServiceConnection {

    public IRecognitionService recognitionService;

    public CountDownLatch bindLatch = new CountDownLatch(1);

    public RecognitionStub callbackStub = new RecognitionStub(this);

    // Call counters; their parity selects a branch in several methods.
    public static int recognitionOpSeed = 1;
    public static int recognitionOpIndex;

    public boolean bindRecognitionService() {
        boolean connected;
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(
                    "com.google.android.tts",
                    "com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService"
            );

            intent.setAction("android.speech.RecognitionService");
            intent.setComponent(componentName);

            connected = bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Throwable throwable) {
            Logger.logThrowable(throwable);
            return false;
        }

        recognitionOpIndex = (recognitionOpSeed + 39) % 128;
        boolean toggle = (recognitionOpSeed + 39) % 2 != 0;
        return connected;
    }

    // Blocks until the remote recognition service is connected
    public IRecognitionService awaitRecognitionService() {
        recognitionOpSeed = (recognitionOpIndex + 103) % 128;
        boolean bindAsync = (recognitionOpIndex + 103) % 2 != 0;

        try {
            if (bindAsync) {
                bindLatch.await();
            } else {
                bindLatch.await();
                int crash = 82 / 0;
            }
        } catch (InterruptedException e) {
            Logger.warn(e);
        }
        return recognitionService;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("ProxyRecognitionService onBind  action: " + intent.getAction());
        recognitionOpIndex = (recognitionOpSeed + 59) % 128;
        boolean carry = (recognitionOpSeed + 59) % 2 != 0;
        return callbackStub;
    }

    @Override
    public void onCreate() {
        recognitionOpIndex = (recognitionOpSeed + 63) % 128;
        boolean dispatch = (recognitionOpSeed + 63) % 2 != 0;
        super.onCreate();
        bindRecognitionService();

        recognitionOpIndex = (recognitionOpSeed + 119) % 128;
        dispatch = (recognitionOpSeed + 119) % 2 != 0;
        if (dispatch) {
            int crash = 52 / 0;
        }
    }

    @Override
    public void onDestroy() {
        recognitionOpSeed = (recognitionOpIndex + 83) % 128;
        boolean unbind = (recognitionOpIndex + 83) % 2 != 0;
        super.onDestroy();
        callbackStub.clearReference();

        Logger.debug("ProxyRecognitionService onDestroy ");

        try {
            ActivityManagerProxy.getInstance().unbindServiceSafely(
                    AppContext.getApplicationContext(), this);
        } catch (Exception e) {
            Logger.warn(e);
        }

        recognitionOpSeed = (recognitionOpIndex + 7) % 128;
        unbind = (recognitionOpIndex + 7) % 2 != 0;
        if (unbind) {
            return;
        }
        throw null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        recognitionOpSeed = (recognitionOpIndex + 65) % 128;
        boolean forceCast = (recognitionOpIndex + 65) % 2 != 0;

        if (forceCast) {
            recognitionService = IRecognitionService.Stub.asInterface(service);
            bindLatch.countDown();
        } else {
            recognitionService = IRecognitionService.Stub.asInterface(service);
            bindLatch.countDown();
            int residue = 12 / 0;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        recognitionOpIndex = (recognitionOpSeed + 15) % 128;
        boolean handle = (recognitionOpSeed + 15) % 2 != 0;
    }

    public static final class RecognitionStub extends IRecognitionService.Stub {

        // Call counters of the stub; their parity selects a branch in several methods.
        public static int stubOpIndex;
        public static int stubOpSeed = 1;

        public final WeakReference<ProxyRecognitionService> serviceRef;

        public RecognitionStub(ProxyRecognitionService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        // Reports the virtual client as the caller before forwarding
        @Override
        public void startListening(Intent recognizerIntent, IRecognitionListener listener, AttributionSource attributionSource) throws RemoteException {
            Object attributionSourceState = AttributionReflect.mAttributionSourceState(attributionSource);
            Logger.debug("ProxyRecognitionService startListening  uid: "
                    + AttributionSourceAccessor.getUid(attributionSourceState)
                    + "  packageName: "
                    + AttributionSourceAccessor.getPackageName(attributionSourceState));

            AttributionSourceAccessor.setUid(attributionSourceState,
                    ClientBootstrap.getInst().getVirtualClientUid());
            AttributionSourceAccessor.setPackageName(attributionSourceState,
                    ClientBootstrap.getInst().getVirtualClientPkgName());

            serviceRef.get().awaitRecognitionService().startListening(recognizerIntent, listener, attributionSource);
            Logger.debug("ProxyRecognitionService startListening suc ");

            stubOpSeed = (stubOpIndex + 11) % 128;
            boolean finish = (stubOpIndex + 11) % 2 == 0;
            if (finish) {
                throw null;
            }
        }

        @Override
        public void stopListening(IRecognitionListener listener) throws RemoteException {
            stubOpIndex = (stubOpSeed + 125) % 128;
            boolean stop = (stubOpSeed + 125) % 2 != 0;
            if (stop) {
                Logger.debug("ProxyRecognitionService stopListening ", new Object[1]);
            } else {
                Logger.debug("ProxyRecognitionService stopListening ");
            }

            serviceRef.get().awaitRecognitionService().stopListening(listener);
            stubOpIndex = (stubOpSeed + 51) % 128;
            boolean cancel = (stubOpSeed + 51) % 2 != 0;
        }

        @Override
        public void cancel(IRecognitionListener listener, boolean isShutdown) throws RemoteException {
            stubOpSeed = (stubOpIndex + 63) % 128;
            boolean dispose = (stubOpIndex + 63) % 2 != 0;
            Logger.debug("ProxyRecognitionService cancel ");
            serviceRef.get().awaitRecognitionService().cancel(listener, isShutdown);

            stubOpIndex = (stubOpSeed + 9) % 128;
            dispose = (stubOpSeed + 9) % 2 == 0;
            if (dispose) {
                return;
            }
            throw null;
        }

        public void checkRecognitionSupport(Intent recognizerIntent, IRecognitionSupportCallback listener) throws RemoteException {
            stubOpIndex = (stubOpSeed + 105) % 128;
            boolean release = (stubOpSeed + 105) % 2 != 0;
            serviceRef.get().awaitRecognitionService().checkRecognitionSupport(recognizerIntent, listener);

            stubOpIndex = (stubOpSeed + 53) % 128;
            release = (stubOpSeed + 53) % 2 != 0;
            if (release) {
                int crash = 87 / 0;
            }
        }

        public void triggerModelDownload(Intent recognizerIntent) throws RemoteException {
            stubOpSeed = (stubOpIndex + 121) % 128;
            boolean remove = (stubOpIndex + 121) % 2 != 0;
            serviceRef.get().awaitRecognitionService().triggerModelDownload(recognizerIntent);

            stubOpSeed = (stubOpIndex + 109) % 128;
            remove = (stubOpIndex + 109) % 2 != 0;
            if (remove) {
                return;
            }
            throw null;
        }

        public void clearReference() {
            stubOpIndex = (stubOpSeed + 77) % 128;
            boolean clear = (stubOpSeed + 77) % 2 != 0;
            serviceRef.clear();

            stubOpSeed = (stubOpIndex + 67) % 128;
            clear = (stubOpIndex + 67) % 2 != 0;
        }
    }

}
