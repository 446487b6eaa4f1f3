package com.calvitia.sdk.client.virtualservice;

import android.text.TextUtils;

import com.calvitia.sdk.SdkConfig;
import com.calvitia.sdk.application.ConfigMapProvider;
import com.calvitia.sdk.application.HookInvoker;
import com.calvitia.sdk.application.HookRegistry;
import com.calvitia.sdk.application.MethodInvoker;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.SystemServiceNames;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ServiceProxyManager {

    /**
     * Shared registry for services and providers, keyed by buildKey. It is a plain HashMap with no
     * locking, and a later put with the same key replaces the earlier hook.
     */
    public static final Map<String, HookInvoker> serviceProxies = new HashMap<>();

    /**
     * The same format is used for writing and lookup. Example: buildKey("package",
     * "getPackageInfo") gives "package#getPackageInfo".
     */
    public static String buildKey(String className, String methodName) {
        return className + "#" + methodName;
    }

    public static void prepareSystemService(String serviceName) {
        try {
            // A service name with no configured class, or an empty one, is skipped entirely,
            // including the cache replacement below.
            String serviceClassName = SdkConfig.getCurrent().getActivityMap().get(serviceName);
            if (!TextUtils.isEmpty(serviceClassName)) {
                Constructor<?> constructor = Class.forName(serviceClassName).getConstructor();
                constructor.setAccessible(true);
                final HookRegistry hookRegistry = (HookRegistry) constructor.newInstance();
                // methods of system service
                final Map<String, HookInvoker> methodHooks = hookRegistry.getMethodHooks();
                if (methodHooks != null && !methodHooks.isEmpty()) {
                    for (Map.Entry<String, HookInvoker> entry : methodHooks.entrySet()) {
                        final String methodName = entry.getKey();
                        final String key = buildKey(serviceName, methodName);
                        serviceProxies.put(key, entry.getValue());
                    }
                }
                // This logs every key registered so far, not only this service's keys.
                Logger.log("prepare system service proxy [" + serviceName + "] override methods -> " + serviceProxies.keySet());

                // replace PropertyInvalidatedCache fields of the service with proxies
                try {
                    // This has its own try so that a failed cache replacement keeps the method
                    // hooks registered above.
                    if (CompatChecker.supportsPropertyCache()) {
                        Object service;
                        // "package" is taken from getPackageManager rather than getSystemService.
                        if ("package".equals(serviceName)) {
                            service = AppContext.getApplicationContext().getPackageManager();
                        } else {
                            service = AppContext.getApplicationContext().getSystemService(serviceName);
                        }
                        if (service != null) {
                            Map<String, MethodInvoker> defaultInvokers = hookRegistry.getDefaultInvokers();
                            if (defaultInvokers != null && !defaultInvokers.isEmpty()) {
                                // Each key names a field on the service object that holds a
                                // PropertyInvalidatedCache. Entries with an empty key or a null
                                // invoker are skipped.
                                for (Map.Entry<String, MethodInvoker> property : defaultInvokers.entrySet()) {
                                    String key = property.getKey();
                                    MethodInvoker defaultInvoker = property.getValue();
                                    if (!TextUtils.isEmpty(key) && defaultInvoker != null) {
                                        Object cache = wrapCache(service, key, defaultInvoker);
                                        Logger.log("prepare system service proxy [" + serviceName + "." + key + "] = " + cache  + ", " + serviceName);
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable cacheError) {
                    Logger.logError("prepare system service proxy [" + serviceName + "] PropertyInvalidatedCache proxy error", cacheError);
                }
            }
        } catch (Throwable e) {
            Logger.logError("prepare system service proxy [" + serviceName + "] error", e);
        }
    }

    /**
     * classNames may list several names separated by ";", and the first with a hook for methodName
     * wins. Example: "a;b" checks "a#m", then "b#m". A null argument returns null.
     */
    public static HookInvoker findProxy(String classNames, String methodName) {
        if (classNames != null && methodName != null) {
            try {
                if (!classNames.contains(";")) {
                    String key = buildKey(classNames, methodName);
                    return serviceProxies.get(key);
                } else {
                    String[] splitClassNameList = classNames.split(";");
                    if (splitClassNameList != null && splitClassNameList.length > 0) {
                        for (String className : splitClassNameList) {
                            String key = buildKey(className, methodName);
                            HookInvoker hookInvoker = serviceProxies.get(key);
                            if (hookInvoker != null) {
                                return hookInvoker;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return null;
    }

    public static void prepareSystemServices() {
        // Nothing is registered unless AppContext.isApp() holds.
        if (AppContext.isApp()) {
            for (String serviceName : SystemServiceNames.getAllServiceNames()) {
                prepareSystemService(serviceName);
            }
        }
    }

    /**
     * Replaces the PropertyInvalidatedCache held in the given field of the service with a proxy.
     */
    public static Object wrapCache(Object service, String fieldName, MethodInvoker interceptor) {
        Object cache = ReflectUtils.getObjectField(service, fieldName);
        // The proxy is built with the original's max entries and property name. A missing field or
        // a null value throws here, and prepareSystemService catches and logs it.
        int maxEntries = (int) ReflectUtils.getObjectField(cache, "mMaxEntries");
        String propertyName = (String) ReflectUtils.getObjectField(cache, "mPropertyName");
        PropertyCacheProxy cacheProxy;
        // The cache name is copied only where supportsPropertyCacheName reports that field.
        if (CompatChecker.supportsPropertyCacheName()) {
            String cacheName = (String) ReflectUtils.getObjectField(cache, "mCacheName");
            cacheProxy = new PropertyCacheProxy(cache, interceptor, maxEntries, propertyName, cacheName);
        } else {
            cacheProxy = new PropertyCacheProxy(cache, interceptor, maxEntries, propertyName);
        }
        // Overwrites the service's field, so later calls reach the proxy, which forwards to the
        // original cache held as its target.
        ReflectUtils.setObjectField(service, fieldName, cacheProxy);
        return cacheProxy;
    }

    public static void init() {
        // Services are registered before providers, so a provider key equal to a service key
        // replaces it.
        prepareSystemServices();
        prepareProviders();
    }

    public static void prepareProviders() {
        if (AppContext.isApp()) {
            // Keys are used as authorities and values as ConfigMapProvider class names.
            Map<String, String> typeClassNames = SdkConfig.getCurrent().getReceiverMap();
            if (typeClassNames != null && typeClassNames.size() > 0) {
                for (Map.Entry<String, String> property : typeClassNames.entrySet()) {
                    String authority = property.getKey();
                    String className = property.getValue();
                    prepareProvider(authority, className);
                }
            }
        }
    }

    public static void prepareProvider(String authority, String className) {
        try {
            if (!TextUtils.isEmpty(className)) {
                Constructor<?> constructor = Class.forName(className).getConstructor();
                constructor.setAccessible(true);
                final ConfigMapProvider configMapProvider = (ConfigMapProvider) constructor.newInstance();
                final Map<String, HookInvoker> methodHooks = configMapProvider.getNamedEntries();
                if (methodHooks != null && !methodHooks.isEmpty()) {
                    for (Map.Entry<String, HookInvoker> entry : methodHooks.entrySet()) {
                        final String methodName = entry.getKey();
                        final String key = buildKey(authority, methodName);
                        serviceProxies.put(key, entry.getValue());
                    }
                }
                Logger.log("prepare provider proxy [" + className + "] authority -> " + authority + " override methods -> " + serviceProxies.keySet());

            }
        } catch (Throwable e) {
            // Hooks put before a failure stay registered, and the failing provider is only logged.
            Logger.logError("prepare provider proxy [" + className + "] error", e);
        }
    }

}
