/*
 * Keeps one SDK-wide configuration and per-package configurations, each cached in memory and
 * optionally stored as JSON in two private SharedPreferences files. Reads check the cache first,
 * then the stored JSON, then a DEFAULT_CONFIG, and cache the result so later reads skip storage.
 * Setters replace the cached entry and, when persistent, write JSON under the key the loaders
 * read. Each expression such as ((a | b) << 1) - (a ^ b) equals a + b, so the shared cursor and
 * cycle sums decide where throw null raises a NullPointerException.
 */
package com.calvitia.sdk.server.customservice.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.utils.JsonUtils;

public class ConfigurationManager extends ConfigurationManager2.Stub {
    public static ConfigurationManager instance;
    /**
     * Keyed by package name and locked on itself for each get and put; it also holds cached
     * DEFAULT_CONFIG entries.
     */
    public final ArrayMap<String, PackageConfiguration> packageConfigs;
    /**
     * Stays null until the first getConfiguration or setConfiguration call.
     */
    public ConfigurationContext configuration;
    public final SharedPreferences configPrefs;
    public final SharedPreferences packagePrefs;
    // Counters stepped on every call; an odd step at the checked points throws
    public static int cursor = 0;
    public static int cycle = 1;

    /**
     * Needs AppContext to already hold an application context. The "configuration" file keeps the
     * global JSON under "latest", and "package_config" keeps one JSON per package name.
     */
    public ConfigurationManager() {
        this.packageConfigs = new ArrayMap<>();
        this.configPrefs = AppContext.getApplicationContext()
                .getSharedPreferences("configuration", Context.MODE_PRIVATE);
        this.packagePrefs = AppContext.getApplicationContext()
                .getSharedPreferences("package_config", Context.MODE_PRIVATE);
    }

    /**
     * The class lock makes concurrent first calls create a single instance.
     */
    public static ConfigurationManager getDefault() {
        synchronized (ConfigurationManager.class) {
            if (instance == null) {
                instance = new ConfigurationManager();
            }
            return instance;
        }
    }

    @Override
    public ConfigurationContext getConfiguration() {
        // Adds 79 to cycle: with the initial cycle of 1 the step is 80, which is even, so the
        // first call passes this check.
        int step = ((cycle | 79) << 1) - (cycle ^ 79);
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (configuration == null) {
            int next = ((cursor | 121) << 1) - (cursor ^ 121);
            cycle = next % 128;
            // Stored JSON takes priority over the default; an absent, empty or unparsable entry
            // yields null here.
            ConfigurationContext config = loadLatestConfiguration();
            if (config == null) {
                cursor = ((cycle & 97) + (cycle | 97)) % 128;
                config = ConfigurationContext.DEFAULT_CONFIG;
                cursor = (cycle + 59) % 128;
            }
            configuration = config;
        }
        ConfigurationContext current = configuration;
        // The sum cycle + 51 decides the second check, made after the configuration is already
        // cached.
        step = (cycle & 51) + (cycle | 51);
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return current;
    }

    @Override
    public PackageConfiguration getPackageConfiguration(String packageName) {
        int step = (cycle & 121) + (cycle | 121);
        cursor = step % 128;
        PackageConfiguration config;
        try {
            // An exception from the lookup, the load or the insert falls back to the default
            // without caching it.
            synchronized (packageConfigs) { config = packageConfigs.get(packageName); }
        } catch (Exception e) {
            Logger.d(e);
            return PackageConfiguration.DEFAULT_CONFIG;
        }
        if (step % 2 != 0) {
            throw null;
        }
        if (config != null) {
            return config;
        }
        try {
            config = loadPackageConfiguration(packageName);
        } catch (Exception e) {
            Logger.d(e);
            return PackageConfiguration.DEFAULT_CONFIG;
        }
        // A package with nothing stored gets the default, which is then cached, so storage is not
        // read again for it until setPackageConfiguration replaces the entry.
        if (config == null) {
            step = (cycle ^ 35) + ((cycle & 35) << 1);
            cursor = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            config = PackageConfiguration.DEFAULT_CONFIG;
        }
        try {
            synchronized (packageConfigs) { packageConfigs.put(packageName, config); }
        } catch (Exception e) {
            Logger.d(e);
            return PackageConfiguration.DEFAULT_CONFIG;
        }
        cursor = ((cycle ^ 107) + ((cycle & 107) << 1)) % 128;
        return config;
    }

    /**
     * Returns true when the configuration or its event-type list is null, treating that as all
     * events subscribed. Otherwise it returns true only if the list contains eventType, so an
     * empty list gives false.
     */
    public boolean isEventSubscribed(int eventType) {
        cursor = (cycle + 67) % 128;
        ConfigurationContext config = getConfiguration();
        if (config != null) {
            int step = (cursor & 99) + (cursor | 99);
            cycle = step % 128;
            // When cursor + 99 is even, the list is read and then the method throws.
            if (step % 2 == 0) {
                config.getSubscribeEventTypes();
                throw null;
            }
            if (config.getSubscribeEventTypes() != null) {
                int[] eventTypes = config.getSubscribeEventTypes();
                for (int type : eventTypes) {
                    cursor = (cycle + 23) % 128;
                    if (type == eventType) {
                        cycle = (cursor + 59) % 128;
                        return true;
                    }
                }
                return false;
            }
            cursor = (((cycle | 123) << 1) - (cycle ^ 123)) % 128;
        }
        return true;
    }

    public final ConfigurationContext loadLatestConfiguration() {
        cycle = (cursor + 117) % 128;
        try {
            // An absent or empty string falls through to null; parse errors are logged and also
            // give null.
            String configJson = configPrefs.getString("latest", null);
            if (!TextUtils.isEmpty(configJson)) {
                cycle = (cursor + 63) % 128;
                ConfigurationContext config = JsonUtils.fromJson(configJson, ConfigurationContext.class);
                cycle = (cursor + 43) % 128;
                return config;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        cursor = (cycle + 7) % 128;
        return null;
    }

    /**
     * Parse errors are not caught here and reach the try in getPackageConfiguration, which returns
     * the default.
     */
    public final PackageConfiguration loadPackageConfiguration(String packageName) {
        int step = (cycle ^ 59) + ((cycle & 59) << 1);
        cursor = step % 128;
        if (step % 2 == 0) {
            String json = packagePrefs.getString(packageName, null);
            // With no stored entry, null is returned only when cursor + 35 is odd.
            if (TextUtils.isEmpty(json)) {
                int next = (cursor ^ 35) + ((cursor & 35) << 1);
                cycle = next % 128;
                if (next % 2 != 0) {
                    return null;
                }
                throw null;
            }
            PackageConfiguration config = JsonUtils.fromJson(json, PackageConfiguration.class);
            cycle = (((cursor | 101) << 1) - (cursor ^ 101)) % 128;
            return config;
        }
        // On an odd step the entry is still read, but the method throws whatever it holds.
        TextUtils.isEmpty(packagePrefs.getString(packageName, null));
        throw null;
    }

    @Override
    public void setConfiguration(ConfigurationContext configuration, boolean persistent) {
        int start = cursor;
        cycle = (start + 97) % 128;
        // A null configuration leaves the current one unchanged and writes nothing.
        if (configuration != null) {
            cycle = (start + 25) % 128;
            this.configuration = configuration;
            if (persistent) {
                int step = cycle + 59;
                cursor = step % 128;
                if (step % 2 != 0) {
                    // When cycle + 59 is odd, the JSON is still written before the throw, so the
                    // new value is kept even though the caller sees an exception.
                    configPrefs.edit().putString("latest", JsonUtils.toJson(configuration)).apply();
                    throw null;
                }
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                configPrefs.edit().putString("latest", JsonUtils.toJson(configuration)).apply();
                cycle = ((cursor & 113) + (cursor | 113)) % 128;
            }
        }
        cursor = ((cycle & 79) + (cycle | 79)) % 128;
    }

    @Override
    public void setPackageConfiguration(String packageName, PackageConfiguration config, boolean persistent) {
        cycle = (cursor + 81) % 128;
        if (config != null) {
            // Failures while logging, caching or writing are only logged, so the caller cannot
            // tell whether the entry was stored.
            try {
                Logger.log("set package configuration [" + packageName + "] persistent = "
                        + persistent + ", config = " + config);
                synchronized (packageConfigs) { packageConfigs.put(packageName, config); }
                if (persistent) {
                    cursor = (cycle + 103) % 128;
                    packagePrefs.edit().putString(packageName, JsonUtils.toJson(config)).apply();
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        // This check runs even when config is null; an odd cycle + 19 throws after any update.
        int step = (cycle & 19) + (cycle | 19);
        cursor = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }
}
