package com.calvitia.sdk.server.virtualservice.settings;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.provider.Settings;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.android.providers.SettingsProviderRef;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Backs the system "secure", "global" and "config" settings domains with per-domain
 * SharedPreferences. Reads fall back to the real system settings when no local value exists.
 */
public class SettingsStore extends ISettingsService.Stub {
    public static SettingsStore instance = null;

    /**
     * Only creation is synchronized. Once the instance exists, later calls return it without
     * taking the lock.
     */
    public static SettingsStore getDefault() {
        synchronized (SettingsStore.class) {
            if (instance == null) {
                instance = new SettingsStore();
            }
        }
        return instance;
    }

    public final Set<String> domains = new HashSet<>();
    public final Map<String, SharedPreferences> preferencesByDomain = new HashMap<>();

    public SettingsStore() {
        init();
    }

    /**
     * Creates one preferences file per domain, named "settings_provider_" plus the domain, for
     * example "settings_provider_secure". Mode 0 is MODE_PRIVATE. The keys of preferencesByDomain
     * always match the domains set, so either one can be used for the existence check.
     */
    public void init() {
        domains.add("secure");
        domains.add("global");
        domains.add("config");

        Iterator<String> it = domains.iterator();
        while (it.hasNext()) {
            String domain = it.next();
            preferencesByDomain.put(domain, AppContext.getApplicationContext().getSharedPreferences("settings_provider_" + domain, 0));
        }
    }

    @Override
    public String getSettingsString(String domain, String key) throws RemoteException {
        if (domain == null)
            throw new RemoteException("domain is null");

        // An unknown domain is rejected rather than given a new preferences file. Only the three
        // domains added in init() are accepted.
        if (!preferencesByDomain.containsKey(domain)) {
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        }

        if (key == null) {
            throw new RemoteException(String.format("domain[%s] key is null!", domain));
        }

        SharedPreferences preferences = preferencesByDomain.get(domain);
        // A locally stored value always wins. A key with no local value, or one removed by storing
        // null, goes to the system provider instead.
        String value = preferences.getString(key, null);
        if (value == null) {
            // fall back to the real system settings when no local value is stored
            if ("secure".equals(domain)) {
                value = Settings.Secure.getString(AppContext.getApplicationContext().getContentResolver(), key);
            } else if ("global".equals(domain)) {
                value = Settings.Global.getString(AppContext.getApplicationContext().getContentResolver(), key);
            } else if (CompatChecker.isAtLeastQ() && "config".equals(domain)) {
                ReflectMethod2 getString = SettingsProviderRef.Config.getString;
                if (getString != null) {
                    value = (String) getString.invoke(AppContext.getApplicationContext().getContentResolver(), key);
                }
            }
        }
        return value;
    }

    @Override
    public void putSettingsString(String domain, String key, String value) throws RemoteException {
        if (domain == null) {
            throw new RemoteException("domain is null");
        } else if (!preferencesByDomain.containsKey(domain)) {
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        } else if (key == null) {
            throw new RemoteException(String.format("domain[%s] key is null!", domain));
        } else {
            SharedPreferences preferences = preferencesByDomain.get(domain);
            // Storing null removes the key, so the next read falls back to the system value
            // instead of returning null.
            if (value == null) {
                preferences.edit().remove(key).apply();
            } else {
                preferences.edit().putString(key, value).apply();
            }
        }
    }

    @Override
    public int setConfigStringsForPrefix(String prefix, Map<String, String> keyValues) {
        // Always writes into the "config" domain as prefix + key. For example, prefix "a/" and key
        // "b" are stored as "a/b". The count returned equals the number of map entries, and each
        // entry is applied on its own.
        int count = 0;
        SharedPreferences preferences = preferencesByDomain.get("config");
        for (String key : keyValues.keySet()) {
            preferences.edit().putString(prefix + key, keyValues.get(key)).apply();
            count++;
        }
        return count;
    }

    @Override
    public boolean isDomainExist(String domain) throws RemoteException {
        // A null domain returns false rather than throwing, unlike the getters.
        return domains.contains(domain);
    }
}
