/*
 * Holds the SDK-wide settings: a logger, an event bus, name-to-class-name maps for binders,
 * services, activities, receivers and providers, class names for the application and the
 * instrumentation proxy, two flags, ad rules, a package whitelist and a permission set. A Builder
 * collects values through chained with* calls, and build() passes the Builder to the constructor,
 * which reads each field through the Builder's static accessors and fills defaults for the logger,
 * the data directory and four of the maps. One process-wide instance sits in the static current
 * field, starting as DEFAULT_CONFIG and replaced through setCurrent. Getters for the whitelist,
 * permissions, ad rules and data directory add further fallbacks at read time.
 */
package com.calvitia.sdk;

import android.os.Binder;
import android.text.TextUtils;

import com.calvitia.sdk.ad.AdPackageRules;
import com.calvitia.sdk.application.ConfigMapProvider;
import com.calvitia.sdk.application.HookBase;
import com.calvitia.sdk.application.HookRegistry;
import com.calvitia.sdk.application.InstallHook;
import com.calvitia.sdk.application.InstrumentationProxy;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.event.EventBus2;
import com.calvitia.sdk.logger.core.SdkLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Global config class of the SDK
 */
public final class SdkConfig {
    /**
     * Built during class initialization from an empty Builder, so loading this class already runs
     * the constructor and calls AppContext.getPackageName() for the data directory. It is declared
     * before current, so current's initializer sees it already built.
     */
    public static final SdkConfig DEFAULT_CONFIG = new Builder().build();

    public final SdkLogger logger;
    public final EventBus2 eventBus;
    public final Map<String, String> binderMap;
    public final Map<String, String> serviceMap;
    public final Map<String, String> activityMap;
    public final Map<String, String> receiverMap;
    public final Map<String, String> providerMap;
    public final String applicationClassName;
    /**
     * Not final because getDataDir may fill it later when the value set in the constructor was
     * empty.
     */
    public String dataDir;
    public final String instrumentationProxyName;
    public final boolean legacyMode;
    public final boolean debugMode;
    public final AdPackageRules adConfig;
    /**
     * Neither final nor defaulted; getPackageWhitelist is the only place that turns null into an
     * empty list.
     */
    public List<String> packageWhitelist;
    public Set<String> permissions;

    /**
     * setCurrent refuses null, so while the field is changed only through it, getCurrent never
     * returns null; because the field is public, it can still be assigned directly.
     */
    public static SdkConfig current = DEFAULT_CONFIG;

    public SdkConfig(Builder builder) {
        // A missing logger becomes SdkLogger(false), so getLogger never returns null.
        this.logger = Builder.getLogger(builder) == null ? new SdkLogger(false) : Builder.getLogger(builder);
        // An empty or null dataDir falls back to the host package name; if that is also empty at
        // this point, getDataDir tries again on each read.
        this.dataDir = TextUtils.isEmpty(Builder.getDataDir(builder)) ? AppContext.getPackageName() : Builder.getDataDir(builder);
        // Both branches yield the Builder's value, so an unset event bus stays null and
        // getEventBus can return null.
        this.eventBus = Builder.getEventBus(builder) == null ? null : Builder.getEventBus(builder);
        // The four maps fall back to new empty HashMaps. Otherwise the config keeps the Builder's
        // own map object, so later with* calls on that Builder change this config's map too.
        this.binderMap = Builder.getBinderMap(builder) == null ? new HashMap<String, String>() : Builder.getBinderMap(builder);
        this.serviceMap = Builder.getServiceMap(builder) == null ? new HashMap<String, String>() : Builder.getServiceMap(builder);
        this.activityMap = Builder.getActivityMap(builder) == null ? new HashMap<String, String>() : Builder.getActivityMap(builder);
        this.receiverMap = Builder.getReceiverMap(builder) == null ? new HashMap<String, String>() : Builder.getReceiverMap(builder);
        this.legacyMode = Builder.isLegacyMode(builder);
        this.applicationClassName = Builder.getApplicationClassName(builder);
        // providerMap has no such fallback: without a withProvider call it stays null, and
        // getProviderMap returns null.
        this.providerMap = Builder.getProviderMap(builder);
        this.instrumentationProxyName = Builder.getInstrumentationProxyName(builder);
        this.debugMode = Builder.isDebugMode(builder);
        this.adConfig = Builder.getAdConfig(builder);
        // Whitelist and permissions are stored by reference, exactly as the caller passed them,
        // null included.
        this.packageWhitelist = Builder.getPackageWhitelist(builder);
        this.permissions = Builder.getPermissions(builder);
    }

    public static void setCurrent(SdkConfig conf) {
        if (conf != null) {
            current = conf;
        }
    }

    public static SdkConfig getCurrent() {
        return current;
    }

    public AdPackageRules getAdConfig() {
        // A null adConfig yields a new AdPackageRules on every call, so changes made to the
        // returned object are not kept.
        return adConfig == null ? new AdPackageRules() : adConfig;
    }

    public Map<String, String> getBinderMap() {
        return binderMap;
    }

    public Map<String, String> getReceiverMap() {
        return receiverMap;
    }

    public Map<String, String> getServiceMap() {
        return serviceMap;
    }

    public String getInstrumentationProxyName() {
        return instrumentationProxyName;
    }

    public List<String> getPackageWhitelist() {
        // Null and empty both return the immutable Collections.emptyList(); a non-empty list is
        // returned as the stored object itself.
        return packageWhitelist == null || packageWhitelist.isEmpty() ? Collections.emptyList() : this.packageWhitelist;
    }

    public Map<String, String> getProviderMap() {
        return providerMap;
    }

    public SdkLogger getLogger() {
        return logger;
    }

    public Set<String> getPermissions() {
        // Same rule as the whitelist: null or empty yields the immutable empty set, otherwise the
        // stored set itself.
        return permissions == null || permissions.isEmpty() ? Collections.emptySet() : permissions;
    }

    public String getApplicationClassName() {
        return applicationClassName;
    }

    public EventBus2 getEventBus() {
        return eventBus;
    }

    public String getDataDir() {
        // Retries the fallback lazily, so a package name that was not yet available when
        // DEFAULT_CONFIG was built is picked up on a later call and then kept.
        if (TextUtils.isEmpty(dataDir)) {
            this.dataDir = AppContext.getPackageName();
        }
        return dataDir;
    }

    /** Names this host in the actions of its own broadcasts: the host's package name. */
    public String getIdentifier() {
        return AppContext.getPackageName();
    }

    public Map<String, String> getActivityMap() {
        return activityMap;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    /**
     * Builder of {@link SdkConfig}
     */
    public static final class Builder {

        public Map<String, String> binderMap;
        public Map<String, String> serviceMap;
        public Map<String, String> activityMap;
        public Map<String, String> receiverMap;
        public SdkLogger logger;
        public String dataDir;
        public EventBus2 eventBus;
        /**
         * Both flags default to false, so a Builder with no calls builds a non-debug, non-legacy
         * config.
         */
        public boolean legacyMode = false;
        public boolean debugMode = false;
        public String applicationClassName;
        public Map<String, String> providerMap;
        public String instrumentationProxyName;
        public AdPackageRules adConfig;
        public List<String> whitelist;
        public Set<String> permissions;

        /**
         * Keeps only the class name, not the Class object; null is ignored, and a later call
         * replaces the earlier name.
         */
        public Builder withInstrumentation(Class<? extends InstrumentationProxy> instrumentationCls) {
            if (instrumentationCls != null) {
                this.instrumentationProxyName = instrumentationCls.getName();
            }
            return this;
        }

        /**
         * Stores the list reference as given, null included; a null list later reads back as an
         * empty list through getPackageWhitelist.
         */
        public Builder withWhitelist(List<String> whitelist) {
            this.whitelist = whitelist;
            return this;
        }

        /**
         * Specify product debug mode
         */
        public Builder withDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        /**
         * Ignored when the logger is null
         */
        public Builder withLogger(SdkLogger logger) {
            if (logger != null) {
                this.logger = logger;
            }
            return this;
        }

        /**
         * Creates the provider map on first use. A second call with the same target overwrites the
         * earlier entry: target "a" with class X and then Y leaves "a" mapped to Y's class name. A
         * null target or provider adds nothing.
         */
        public Builder withProvider(String target, Class<? extends HookBase> provider) {
            if (target != null && provider != null) {
                if (this.providerMap == null) {
                    this.providerMap = new HashMap<>();
                }
                this.providerMap.put(target, provider.getName());
            }
            return this;
        }

        public Builder withAdConfig(AdPackageRules adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public Builder withActivity(String activity, Class<? extends HookRegistry> provider) {
            if (activity != null && provider != null) {
                if (this.activityMap == null) {
                    this.activityMap = new HashMap<>();
                }
                this.activityMap.put(activity, provider.getName());
            }
            return this;
        }

        public Builder withService(String service, Class<? extends Binder> blockFilter) {
            if (service != null && blockFilter != null) {
                if (this.serviceMap == null) {
                    this.serviceMap = new HashMap<>();
                }
                this.serviceMap.put(service, blockFilter.getName());
            }
            return this;
        }

        /**
         * @param receiver      the receiver name
         * @param configMapProvider config map provider
         * @return the builder
         */
        public Builder withReceiver(String receiver, Class<? extends ConfigMapProvider> configMapProvider) {
            // Unlike the other map setters, which reject only null, this one also rejects an empty
            // receiver name through TextUtils.isEmpty.
            if (!TextUtils.isEmpty(receiver) && configMapProvider != null) {
                if (this.receiverMap == null) {
                    this.receiverMap = new HashMap<>();
                }
                this.receiverMap.put(receiver, configMapProvider.getName());
            }
            return this;
        }

        /**
         * @param service  the service name
         * @param callback the binder class
         * @return the builder
         */
        public Builder withBinder(String service, Class<? extends Binder> callback) {
            if (service != null && callback != null) {
                if (this.binderMap == null) {
                    this.binderMap = new HashMap<>();
                }
                this.binderMap.put(service, callback.getName());
            }
            return this;
        }

        public Builder withEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder withPermissions(Set<String> item) {
            this.permissions = item;
            return this;
        }

        /**
         * Ignored when the directory is empty
         */
        public Builder withDataDir(String dataDirectory) {
            if (!TextUtils.isEmpty(dataDirectory)) {
                this.dataDir = dataDirectory;
            }
            return this;
        }

        /**
         * Deprecated, but the constructor still copies the value into legacyMode, and isLegacyMode
         * returns it.
         */
        @Deprecated
        public Builder withLegacyMode(boolean willWorkingInOldMode) {
            this.legacyMode = willWorkingInOldMode;
            return this;
        }

        public Builder withApplicationClass(Class<? extends InstallHook> classObject) {
            if (classObject != null) {
                this.applicationClassName = classObject.getName();
            }
            return this;
        }

        /**
         * Always passes a non-null logger, so this replaces any logger set earlier; whichever of
         * withLogger and withDebugLogger runs last wins.
         */
        public Builder withDebugLogger(boolean debug) {
            return withLogger(new SdkLogger(debug));
        }

        /**
         * Each call makes a new SdkConfig but does not copy the maps, list or set, so configs
         * built from one Builder share them.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }

        /**
         * The constructor reads the Builder only through these static accessors, which return the
         * public fields unchanged.
         */
        public static SdkLogger getLogger(Builder builder) {
            return builder.logger;
        }

        public static String getDataDir(Builder builder) {
            return builder.dataDir;
        }

        public static EventBus2 getEventBus(Builder builder) {
            return builder.eventBus;
        }

        /**
         * Returns a raw Map, so assigning it to a typed field is an unchecked conversion, and
         * entry types are not checked at run time.
         */
        public static Map getBinderMap(Builder builder) {
            return builder.binderMap;
        }

        public static Map getServiceMap(Builder builder) {
            return builder.serviceMap;
        }

        public static Map getActivityMap(Builder builder) {
            return builder.activityMap;
        }

        public static Map getReceiverMap(Builder builder) {
            return builder.receiverMap;
        }

        public static boolean isLegacyMode(Builder builder) {
            return builder.legacyMode;
        }

        public static String getApplicationClassName(Builder builder) {
            return builder.applicationClassName;
        }

        public static Map getProviderMap(Builder builder) {
            return builder.providerMap;
        }

        public static String getInstrumentationProxyName(Builder builder) {
            return builder.instrumentationProxyName;
        }

        public static boolean isDebugMode(Builder builder) {
            return builder.debugMode;
        }

        public static AdPackageRules getAdConfig(Builder builder) {
            return builder.adConfig;
        }

        public static List getPackageWhitelist(Builder builder) {
            return builder.whitelist;
        }

        public static Set getPermissions(Builder builder) {
            return builder.permissions;
        }
    }
}
