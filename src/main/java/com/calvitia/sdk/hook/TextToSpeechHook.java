/*
 * Intercepts the text-to-speech service's createSession call so that engines the system package
 * lookup cannot find are bound from inside the app instead. The handler checks whether the
 * requested engine package resolves through PackageServiceProxy. If it does not, it starts a
 * SessionConnection and returns null without calling the real method. SessionConnection binds the
 * engine on a background task and reports connection, disconnection or bind failure to the
 * caller's session callback.
 */
package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.tts.ITextToSpeechService;
import android.speech.tts.ITextToSpeechSession;
import android.speech.tts.ITextToSpeechSessionCallback;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;

import java.lang.reflect.Method;

public class TextToSpeechHook extends HookBase {

    /**
     * Action used for both the resolve check and the bind, so the engine must export a service for
     * this action.
     */
    public static String serviceAction = "android.intent.action.TTS_SERVICE";

    public TextToSpeechHook(Object base) {
        super(base);
    }

    @Override
    public void installHooks() {
        putMethodHook("createSession", new CreateSessionHandler());
    }

    public static class CreateSessionHandler extends HookBuilder {

        private CreateSessionHandler() {
        }

        // Engines the real system cannot resolve are bound inside the virtual environment instead.
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // createSession is expected to carry the engine package first and the session
                // callback as its last argument.
                String packageName = (String) args[0];
                Intent intent = new Intent();
                intent.setPackage(packageName);
                intent.setAction(serviceAction);
                // A null result means the system-side lookup does not know the engine, which is
                // the only case handled locally.
                if (PackageServiceProxy.getInstance().resolveService(intent, 0) == null) {
                    if (packageName != null) {
                        ITextToSpeechSessionCallback.Stub callback = (ITextToSpeechSessionCallback.Stub) args[args.length - 1];
                        new SessionConnection(packageName, callback, null);
                        Logger.log("CreateSession lite environment " + packageName);
                        // Returning null skips the real createSession entirely; the callback is
                        // served later by SessionConnection.
                        return null;
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
            Logger.log("CreateSession real environment ");
            // Any exception above, such as a cast failure on the arguments, also ends up here and
            // falls back to the real call.
            return super.invokeOriginal(proxy, method, args);
        }
    }

    public static class SessionConnection implements ServiceConnection {
        public final ITextToSpeechSessionCallback callback;
        public final ITextToSpeechSession session;

        /**
         * The handler passes a null session, so onConnected later hands the callback a null
         * session with the engine binder.
         */
        public SessionConnection(String packageName, ITextToSpeechSessionCallback callback, ITextToSpeechSession session) {
            this.callback = callback;
            this.session = session;
            // Lookup and binding run off the calling thread, so createSession returns before the
            // bind result is known.
            AsyncTaskRunner.executeNamed("lite_texttospeech", () -> {
                try {
                    Intent intent = new Intent();
                    intent.setPackage(packageName);
                    intent.setAction(serviceAction);
                    ServiceInfo serviceInfo = PackageManagerProxy.getInstance().getServiceInfoForIntent(intent, UserIdUtils.getNoOp());
                    if (serviceInfo == null) {
                        // Queries again with a freshly built intent carrying the same package and
                        // action.
                        Intent retryIntent = new Intent();
                        retryIntent.setPackage(packageName);
                        retryIntent.setAction(serviceAction);
                        serviceInfo = PackageManagerProxy.getInstance().getServiceInfoForIntent(retryIntent, UserIdUtils.getNoOp());
                    }
                    // Without a resolved service the intent stays implicit, with only package and
                    // action set.
                    if (serviceInfo != null) {
                        intent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                    }
                    if (!ContextHolder.getContext().bindService(intent, SessionConnection.this, Context.BIND_AUTO_CREATE)) {
                        // Android expects unbindService even after a failed bindService, so the
                        // connection record is released before the error is reported.
                        ContextHolder.getContext().unbindService(SessionConnection.this);
                        if (callback != null) {
                            callback.onError(String.valueOf(11));
                        }
                    }
                } catch (Throwable e) {
                    Logger.logError(e);
                    try {
                        if (callback != null) {
                            callback.onError(String.valueOf(11));
                        }
                    } catch (RemoteException err) {
                        Logger.logError(e);
                    }
                }
            });
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Converts the raw binder into the service interface so AttributionSourceHook can be
            // installed on it before the callback uses the binder.
            ITextToSpeechService service = ITextToSpeechService.Stub.asInterface(binder);
            if (callback != null) {
                new AttributionSourceHook(service).bindHooks();
                try {
                    callback.onConnected(session, binder);
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (callback != null) {
                try {
                    // The disconnected engine's package name is passed as the error text.
                    callback.onError(name.getPackageName());
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
