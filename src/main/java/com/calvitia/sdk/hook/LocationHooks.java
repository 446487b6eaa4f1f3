/*
 * Routes location-service calls to VirtualLocationManager on behalf of the virtual client package,
 * rewriting request objects before forwarding them. The update hooks call sanitizeRequest, which
 * resets the app-ops flag and work source through reflection, then prepareRequest, which swaps a
 * passive provider for the fused one when isProviderAvailable allows it; the removal hooks
 * unregister listeners or pending intents instead. Argument positions differ by platform level, so
 * LastLocationHook and RequestPendingIntentHook branch on Build.VERSION.SDK_INT.
 * isProviderAvailable compares the package with a string built by decrypt from the static cipher
 * fields and caches one provider lookup under lock.
 */
package com.calvitia.sdk.hook;

import android.app.PendingIntent;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Build;
import android.os.WorkSource;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.location.VirtualLocationManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.BooleanFieldRef;
import com.calvitia.sdk.reflect.FieldRef;
import com.calvitia.sdk.reflect.android.location.LocationRequestRef;
import com.calvitia.sdk.utils.ArgUtils;

import java.lang.reflect.Method;

public class LocationHooks {
    /**
     * Set to true at most once, inside the first locked check.
     */
    public static boolean providerAvailable = false;
    public static boolean providerChecked = false;
    /**
     * Guards the one-time provider lookup in isProviderAvailable.
     */
    public static final Object lock;

    static {
        // The cipher fields are declared further down without initializers, so the values written
        // here are not overwritten by field initialization.
        initCipherKey();
        lock = new Object();
    }


    public static void prepareRequest(LocationRequest locationRequest) {
        useFusedProvider(locationRequest);
    }

    public static void useFusedProvider(LocationRequest locationRequest) {
        String provider;
        // A request with no provider is left unchanged.
        if ((provider = LocationRequestRef.getProvider.invoke(locationRequest)) != null) {
            // Only the passive provider is replaced; every other provider passes through
            // untouched.
            if ((!provider.equals(LocationManager.PASSIVE_PROVIDER)) ? false : true) {
                String virtualClientPkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
                if (isProviderAvailable(virtualClientPkgName, LocationManager.FUSED_PROVIDER)) {
                    // The provider is written straight into the mProvider field by reflection
                    // rather than through a setter.
                    LocationRequestRef.mProvider.set(locationRequest, LocationManager.FUSED_PROVIDER);
                }
            }
        }
    }

    public static void stripRequestAttribution(LocationRequest locationRequest) {
        if (locationRequest != null) {
            BooleanFieldRef hideFromAppOps = LocationRequestRef.mHideFromAppOps;
            // Each reflective field ref is used only when it is non-null.
            if (hideFromAppOps != null) {
                hideFromAppOps.set(locationRequest, false);
            }
            // On newer SDKs the existing WorkSource is emptied in place and the method returns
            // even when the field holds null, so the null assignment below only has an effect on
            // older SDKs.
            if (CompatChecker.isNewerSdk()) {
                FieldRef<Object> workSourceField = LocationRequestRef.mWorkSource;
                if (workSourceField != null) {
                    WorkSource workSource = (WorkSource) workSourceField.get(locationRequest);
                    if (workSource != null) {
                        workSource.clear();
                        return;
                    }
                    return;
                }
            }
            FieldRef<Object> workSourceField = LocationRequestRef.mWorkSource;
            if (workSourceField != null) {
                workSourceField.set(locationRequest, null);
            }
        }
    }

    public static void sanitizeRequest(LocationRequest locationRequest) {
        stripRequestAttribution(locationRequest);
    }

    // Checks the provider only for one specific client package; the result is cached after the first lookup.
    public static boolean isProviderAvailable(String packageName, String provider) {
        Object[] result = new Object[1];
        decrypt("", (char) KeyEvent.keyCodeFromString(""), "", ViewConfiguration.getLongPressTimeout() >> 16, "", result);
        // Any package other than the decoded one gets false before the cache is touched, so only
        // that package can see the fused swap.
        if (!TextUtils.equals(packageName, ((String) result[0]).intern())) {
            return false;
        }
        synchronized (lock) {
            // The lookup runs once per process: a later call naming a different provider still
            // gets the first answer.
            if (!providerChecked) {
                providerChecked = true;
                // A null from getProvider leaves providerAvailable false for the rest of the
                // process.
                if (((LocationManager) ContextHolder.getContext().getSystemService("location")).getProvider(provider) != null) {
                    providerAvailable = true;
                }
            }
        }
        return providerAvailable;
    }

    public static class PassthroughHook extends HookBuilder.DefaultHandler {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            // Delegates unchanged to DefaultHandler, adding no behaviour.
            return super.invokeOriginal(receiver, method, args);
        }
    }

    public static class ChainedPassthroughHook extends HookBuilder.DefaultHandler {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            return super.invokeOriginal(receiver, method, args);
        }
    }

    /**
     * Inherits the passthrough behaviour as is.
     */
    public static class DefaultLocationHook extends PassthroughHook {
    }

    public static class LastLocationHook extends HookBuilder.ProxyArgs {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            String virtualClientPkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 31 the provider, LastLocationRequest and attribution tag sit at indices 0,
            // 1 and 3, and nothing is sanitized before forwarding.
            if (sdkInt >= 31) {
                String provider = (String) args[0];
                LastLocationRequest lastLocationRequest = (LastLocationRequest) args[1];
                String attributionTag = (String) args[3];
                return VirtualLocationManager.get().getLastLocation(provider, lastLocationRequest, virtualClientPkgName, attributionTag);
            }
            // Below 31 the first argument is a LocationRequest, which is sanitized; only API 30
            // supplies a feature id at index 2, earlier levels forward null.
            LocationRequest locationRequest = (LocationRequest) args[0];
            LocationHooks.sanitizeRequest(locationRequest);
            String featureId = sdkInt == 30 ? (String) args[2] : null;
            return VirtualLocationManager.get().getLastKnownLocation(locationRequest, virtualClientPkgName, featureId);
        }
    }

    public static class RequestPendingIntentHook extends HookBuilder.ProxyArgs {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            LocationRequest locationRequest = (LocationRequest) args[0];
            ILocationListener listener = (ILocationListener) args[1];
            PendingIntent pendingIntent = (PendingIntent) args[2];
            LocationHooks.sanitizeRequest(locationRequest);
            LocationHooks.prepareRequest(locationRequest);
            String packageArg = null;
            String featureArg = null;
            // Package and feature arguments are read from indices 4 and 5 only on API 30; other
            // levels forward null for both.
            if (Build.VERSION.SDK_INT == 30) {
                packageArg = (String) args[4];
                featureArg = (String) args[5];
            }
            VirtualLocationManager.get().requestLocationUpdates(locationRequest, listener, pendingIntent, VirtualClientManager.getInst().getVirtualClientPkgName(), packageArg, featureArg);
            // The virtual manager handles the request fully and the original method is never
            // invoked, hence the null result.
            return null;
        }
    }

    public static class RemovePendingIntentHook extends HookBuilder.DefaultHandler {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            VirtualLocationManager.get().removeUpdates((ILocationListener) args[0], (PendingIntent) args[1], VirtualClientManager.getInst().getVirtualClientPkgName());
            return null;
        }
    }

    public static class RequestLocationUpdatesHook extends HookBuilder.ArgIndexHook {
        public RequestLocationUpdatesHook() {
            // 2 matches the position of the ILocationListener argument read below.
            super(2);
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            String provider = (String) args[0];
            LocationRequest locationRequest = (LocationRequest) args[1];
            ILocationListener listener = (ILocationListener) args[2];
            // These indices are read at every SDK level, unlike RequestPendingIntentHook, which
            // reads them only on API 30.
            String packageArg = (String) args[4];
            String featureArg = (String) args[5];
            LocationHooks.sanitizeRequest(locationRequest);
            LocationHooks.prepareRequest(locationRequest);
            VirtualLocationManager.get().requestProviderUpdates(provider, locationRequest, listener, VirtualClientManager.getInst().getVirtualClientPkgName(), packageArg, featureArg);
            return null;
        }
    }

    public static class RemoveLocationListenerHook extends HookBuilder {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            VirtualLocationManager.get().removeListener((ILocationListener) args[0]);
            return null;
        }
    }

    public static class RemoveListenerByArgHook extends HookBuilder {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            int listenerIndex;
            // When args is null, indexOfType returns a negative index or the found slot is null,
            // nothing is unregistered and the call still returns null.
            if (!(args == null || (listenerIndex = ArgUtils.indexOfType(args, ILocationListener.class, 0)) < 0 || args[listenerIndex] == null)) {
                VirtualLocationManager.get().unregisterListener((ILocationListener) args[listenerIndex]);
            }
            return null;
        }
    }

    public static class SafeInvokeHook extends HookBuilder {
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            try {
                HookBuilder.takeFirstStringArg(args);
                return super.invokeOriginal(receiver, method, args);
            } catch (Throwable throwable) {
                Logger.logThrowable(throwable);
                // Failures are logged and swallowed: methods returning primitive boolean get
                // Boolean.FALSE, because a null could not be unboxed to boolean, and all others
                // get null.
                if ((method.getReturnType() == Boolean.TYPE ? 'K' : ' ') != 'K') {
                    return null;
                }
                return Boolean.FALSE;
            }
        }
    }

    // Decodes an obfuscated string and stores it in result[0].
    public static void decrypt(String key, char keyXor, String data, int seedOffset, String seed, Object[] result) {
        char[] seedChars = null != seed ? seed.toCharArray() : null;
        char[] dataChars = null != data ? data.toCharArray() : null;
        char[] keyChars = null != key ? key.toCharArray() : null;
        String decoded;
        // Shared static fields hold the loop counter and the last mixed value, so decoding is
        // serialized on SharedState5.lock.
        synchronized (SharedState5.lock) {
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();
            // Only the first key char is XORed with keyXor and only the third seed char is offset,
            // on private clones, so repeated calls start from the same inputs.
            state[0] = (char) (keyXor ^ state[0]);
            carry[2] += (char) seedOffset;
            int length = dataChars.length;
            char[] out = new char[length];
            SharedState5.counter = 0;
            while (SharedState5.counter < length) {
                int index = SharedState5.counter;
                // For index i the step reads carry[(i+2)%4] and rewrites slot (i+3)%4 in both
                // arrays; for i=0 it mixes state[0] with carry[2] and writes slot 3.
                int next = (index + 2) % 4;
                int target = (index + 3) % 4;
                // The new state word is built from state[i%4], while the new carry is the quotient
                // computed from the old state[(i+3)%4].
                char mixed = SharedState5.marker = (char) ((state[index % 4] * 32718 + carry[next]) % 65535);
                carry[target] = (char) ((state[target] * 32718 + carry[next]) / 65535);
                state[target] = mixed;
                // XOR with the long promotes the whole expression to long, and the char cast keeps
                // only its low 16 bits, so only the low half of cipherKeyLong affects the output.
                out[index] = (char) (dataChars[index] ^ state[target] ^ cipherKeyLong ^ cipherKeyInt ^ cipherKeyChar);
                SharedState5.counter = index + 1;
            }
            decoded = new String(out);
        }
        // The string is stored after the lock is released; callers read it back from the array.
        result[0] = decoded;
    }

    public static void initCipherKey() {
        // Called from the static initializer; reassigning these fields changes every later decrypt
        // result.
        cipherKeyLong = 3258768330659421681L;
        cipherKeyChar = 0;
        cipherKeyInt = 0;
    }

    public static long cipherKeyLong;
    public static int cipherKeyInt;
    public static char cipherKeyChar;

}
