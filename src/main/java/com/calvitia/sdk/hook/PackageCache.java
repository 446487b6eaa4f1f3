package com.calvitia.sdk.hook;

import android.content.Context;
import android.text.TextUtils;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.HashUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PackageCache {
    public static final PackageCache INSTANCE = new PackageCache();

    public static class Entry {
        public String path;
    }

    public Context context;

    public final Map<String, Entry> packages = new HashMap<>();

    public ArrayList<String> paths = new ArrayList<>();
    public final Set<String> whitelist = new HashSet<>();
    public final Set<String> trusted = new HashSet<>();
    public final Set<String> hooked = new HashSet<>();
    public final Set<String> blacklist = new HashSet<>();
    public final Set<String> ignored = new HashSet<>();
    public final Set<String> injected = new HashSet<>();
    public final Set<String> hidden = new HashSet<>();
    public final Set<String> special = new HashSet<>();

    private PackageCache() {
    }

    public static PackageCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String[] entries, String[] whitelist, String[] trusted, String[] hooked, String[] blacklist, String[] ignored, String[] injected, String[] hidden, String[] special) {
        try {
            // A non-null context marks the cache as initialized, so later calls are ignored even
            // if they pass other lists. Context is set before anything is filled, so a failure
            // partway through leaves partial state that a retry cannot repair.
            if (this.context != null) return;
            this.context = context;
            if (entries != null) {
                for (String packageName : entries) {
                    // addEntry reads context, so the context must be assigned before this loop.
                    addEntry(packageName);
                }
            }
            if (whitelist != null) {
                this.whitelist.addAll(Arrays.asList(whitelist));
            }
            if (trusted != null) {
                this.trusted.addAll(Arrays.asList(trusted));
            }
            if (hooked != null) {
                this.hooked.addAll(Arrays.asList(hooked));
            }
            if (blacklist != null) {
                this.blacklist.addAll(Arrays.asList(blacklist));
            }
            if (ignored != null) {
                this.ignored.addAll(Arrays.asList(ignored));
            }
            if (injected != null) {
                this.injected.addAll(Arrays.asList(injected));
            }
            if (hidden != null) {
                this.hidden.addAll(Arrays.asList(hidden));
            }
            if (special != null) {
                this.special.addAll(Arrays.asList(special));
            }
            String sourceDir = context.getApplicationInfo().sourceDir;
            // This strips the APK file name, for example "/data/app/x-1/base.apk" becomes
            // "/data/app/x-1". A path without "/base.apk" is kept unchanged.
            String hostDataDir = sourceDir.replace("/base.apk", "");
            paths.add(hostDataDir);
            // For host package "a.b" this gives "/data/data/a.b/PID_SELF".
            paths.add(String.format("/data/data/%s/PID_SELF", context.getPackageName()));
            paths.add(String.format("/data/media/0/Android/data/%s/_root", context.getPackageName()));
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public boolean containsPackage(String packageName) {
        return packages.containsKey(packageName);
    }

    public boolean isTrusted(String packageName) {
        return trusted.contains(packageName);
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public boolean isWhitelisted(String packageName) {
        return whitelist.contains(packageName);
    }

    public boolean isBlacklisted(String packageName) {
        return blacklist.contains(packageName);
    }

    public boolean isHidden(String packageName) {
        return hidden.contains(packageName);
    }

    public boolean isInjected(String packageName) {
        return injected.contains(packageName);
    }

    public boolean isHooked(String packageName) {
        return hooked.contains(packageName);
    }

    public boolean isSpecial(String packageName) {
        return special.contains(packageName);
    }

    /**
     * This checks the ignored set.
     */
    public boolean isMarked(String packageName) {
        return ignored.contains(packageName);
    }

    /**
     * Returns null for names never added.
     */
    public Entry getEntry(String packageName) {
        return packages.get(packageName);
    }

    /**
     * This returns the live map, so callers' changes alter the cache itself.
     */
    public Map<String, Entry> getEntries() {
        return packages;
    }

    public void addEntry(String packageName) {
        // Null and empty names are dropped without logging.
        if (TextUtils.isEmpty(packageName)) return;
        try {
            Entry entry = new Entry();
            // The same host source dir and package name always give the same path, so adding a
            // name again replaces its entry with an identical one.
            String path = context.getApplicationInfo().sourceDir;
            // pseudo install path derived from an MD5 of the host's source dir and the package name
            entry.path = "/data/app/~~" + HashUtils.hash("MD5", (path + packageName).getBytes(StandardCharsets.UTF_8));
            packages.put(packageName, entry);
        } catch (Exception e) {
            // On failure the package is logged and left out, and no exception reaches the caller.
            Logger.warn("add " + packageName + " failed", e);
        }
    }
}
