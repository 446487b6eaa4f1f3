/*
 * Looks up a wrapping factory by the binder's interface descriptor and lets it build a replacement
 * IBinder with the context's class loader. Null context or binder, no registered factory, or any
 * throwable (only logged) all give null, so null means no wrapper was made.
 */
package com.calvitia.sdk.servicehook.utils;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.calvitia.sdk.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class BinderProxyFactory {
    /**
     * Shared static registry keyed by interface descriptor string; a later put for the same
     * descriptor replaces the earlier factory.
     */
    public static Map<String, ProxyFactory> proxyFactories = new HashMap<>();

    public static IBinder wrapBinder(
            Context context,
            ComponentName origName,
            IBinder binder) {

        if (context == null || binder == null) {
            return null;
        }

        IBinder wrappedBinder = null;
        try {
            String interfaceName = binder.getInterfaceDescriptor();
            ProxyFactory proxyFactory = proxyFactories.get(interfaceName);
            if (proxyFactory != null) {
                wrappedBinder = proxyFactory.wrap(
                        context,
                        context.getClassLoader(),
                        binder
                );
            }
        } catch (Throwable e) {
            Logger.warn(e.getMessage());
        }

        return wrappedBinder;
    }

    public interface ProxyFactory {
        IBinder wrap(Context context, ClassLoader classLoader, IBinder binder);
    }
}
