/*
 * Keeps string overrides for the "secure", "global" and "config" settings domains, each in its own
 * private SharedPreferences file opened once at construction. Reads look in the override file
 * first. When a key has nothing stored, the read falls back to the matching system settings table.
 * Writes only touch the override file, and a null value deletes the key. Any domain name outside
 * the three fails with RemoteException, and the shared instance comes from getDefault.
 */
package com.calvitia.sdk.server.virtualservice.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.provider.Settings;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.android.providers.SettingsMirror;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingsProvider extends ISettingsProvider.Stub {

    /**
     * Created lazily under the class lock in getDefault; the return reads it after the lock is
     * released.
     */
    public static SettingsProvider sInstance;

    public final Set<String> domains = new HashSet<>();

    /**
     * Maps each domain to the file named "settings_provider_" plus the domain, for example
     * "settings_provider_secure".
     */
    public final Map<String, SharedPreferences> preferencesByDomain = new HashMap<>();

    public static SettingsProvider getDefault() {
        synchronized (SettingsProvider.class) {
            if (sInstance == null) {
                sInstance = new SettingsProvider();
            }
        }
        return sInstance;
    }

    public SettingsProvider() {
        init();
    }

    public void init() {
        domains.add("secure");
        domains.add("global");
        domains.add("config");
        for (String domain : domains) {
            // Needs the application context to be ready when the first instance is built.
            preferencesByDomain.put(domain, AppContext.getApplicationContext().getSharedPreferences("settings_provider_" + domain, Context.MODE_PRIVATE));
        }
    }

    @Override
    public boolean isDomainExist(String domain) throws RemoteException {
        return domains.contains(domain);
    }

    @Override
    public String getSettingsString(String domain, String key) throws RemoteException {
        if (domain == null) {
            throw new RemoteException("domain is null");
        }
        // Checking the map rather than domains rejects unknown names before any lookup can return
        // a null preferences object.
        if (!preferencesByDomain.containsKey(domain)) {
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        }
        if (key == null) {
            throw new RemoteException(String.format("domain[%s] key is null!", domain));
        }
        // A null default tells a missing override apart from a stored value, so only missing keys
        // reach the system fallback.
        String value = preferencesByDomain.get(domain).getString(key, null);
        // No stored override: fall back to the system settings
        if (value == null) {
            if ("secure".equals(domain)) {
                value = Settings.Secure.getString(AppContext.getApplicationContext().getContentResolver(), key);
            } else if ("global".equals(domain)) {
                value = Settings.Global.getString(AppContext.getApplicationContext().getContentResolver(), key);
            } else if (CompatChecker.isConfigSupported() && "config".equals(domain)) {
                ReflectMethod<String> getString = SettingsMirror.ConfigMirror.getString;
                if (getString != null) {
                    value = getString.invoke(AppContext.getApplicationContext().getContentResolver(), key);
                }
            }
        }
        return value;
    }

    @Override
    public void putSettingsString(String domain, String key, String value) throws RemoteException {
        if (domain == null) {
            throw new RemoteException("domain is null");
        }
        if (!preferencesByDomain.containsKey(domain)) {
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        }
        if (key == null) {
            throw new RemoteException(String.format("domain[%s] key is null!", domain));
        }
        SharedPreferences preferences = preferencesByDomain.get(domain);
        if (value != null) {
            // apply writes to disk asynchronously, but the preferences object is updated at once,
            // so a following getSettingsString already sees the new value.
            preferences.edit().putString(key, value).apply();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    @Override
    public int setConfigStringsForPrefix(String prefix, Map<String, String> configMap) {
        // Skips the domain checks and always writes into the config file. Each entry is stored
        // under prefix plus key: prefix "a/" and key "b" give "a/b". It commits one edit per entry
        // and returns the number of entries written.
        SharedPreferences preferences = preferencesByDomain.get("config");
        int nums = 0;
        for (String key : configMap.keySet()) {
            preferences.edit().putString(prefix + key, configMap.get(key)).apply();
            nums++;
        }
        return nums;
    }
}
