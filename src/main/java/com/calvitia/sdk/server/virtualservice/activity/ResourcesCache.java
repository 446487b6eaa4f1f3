/*
 * Caches Resources loaded from an installed package's APK, and for each style and attribute array
 * the ThemeAttributes built from those Resources. A single shared instance serves all callers, and
 * every cache read and write synchronizes on it. obtainStyledAttributes2 loads a package lazily on
 * first use and then serves repeated requests from the cache. updateConfiguration empties the
 * whole cache when the incoming configuration changes bits in a fixed mask, and removeCache drops
 * a single package.
 */
package com.calvitia.sdk.server.virtualservice.activity;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.reflect.android.content.res.ResourcesReflect;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class ResourcesCache {
    /**
     * A WeakHashMap lets an entry vanish once its package-name key is no longer strongly
     * referenced elsewhere, in which case the next request reloads the package.
     */
    public final WeakHashMap<String, CacheEntry> resourcesCache = new WeakHashMap<>();
    /**
     * Accumulates every configuration passed to updateConfiguration; it is only used to detect
     * which fields changed.
     */
    public final Configuration baseConfiguration = new Configuration();
    public static final ResourcesCache instance = new ResourcesCache();

    private ResourcesCache() {

    }

    public static ResourcesCache getInstance() {
        return instance;
    }

    public Resources loadResources(String packageName) throws Resources.NotFoundException {
        PackageInfo packageInfo = PackageManagerService.getDefault().getPackageInfo(packageName, 0);
        if (packageInfo != null) {
            // A fresh AssetManager is created by reflection and given only the package's
            // sourceDir, so only that APK's resources are visible.
            AssetManager assetManager = ResourcesReflect.ctor.newInstance();
            ResourcesReflect.addAssetPath.invoke(assetManager, packageInfo.applicationInfo.sourceDir);
            Resources hostResources = AppContext.getApplicationContext().getResources();
            // Uses the host's display metrics and configuration as they are at load time; later
            // changes reach cached Resources only through a cache clear and reload.
            return new Resources(assetManager, hostResources.getDisplayMetrics(),
                    hostResources.getConfiguration());
        }
        throw new Resources.NotFoundException(packageName);
    }

    public void updateConfiguration(Configuration configuration) {
        synchronized (this) {
            // updateFrom merges the new configuration and returns a bitmask of changed fields; if
            // any of those bits fall in the fixed mask, every cached package is dropped and
            // reloaded on next use.
            if ((this.baseConfiguration.updateFrom(configuration) & -1073741985) != 0) {
                this.resourcesCache.clear();
            }
        }
    }

    public void removeCache(String packageName) {
        synchronized (this) {
            this.resourcesCache.remove(packageName);
        }
    }

    public ThemeAttributes obtainStyledAttributes2(String packageName, int styleResId, int[] attrs) {
        CacheEntry cacheEntry;
        synchronized (this) {
            cacheEntry = this.resourcesCache.get(packageName);
            HashMap<int[], ThemeAttributes> hashMap = null;
            if (cacheEntry != null) {
                // Per-package cache keyed by style resource id.
                HashMap<int[], ThemeAttributes> cachedAttributes = cacheEntry.attrCache.get(styleResId);
                if (cachedAttributes != null) {
                    // HashMap uses array identity for int[] keys, so only the same array instance
                    // passed again hits the cache.
                    ThemeAttributes cachedEntry = cachedAttributes.get(attrs);
                    if (cachedEntry != null) {
                        return cachedEntry;
                    }
                    hashMap = cachedAttributes;
                }
            } else {
                try {
                    Resources loadResources = loadResources(packageName);
                    cacheEntry = new CacheEntry(loadResources);
                    this.resourcesCache.put(packageName, cacheEntry);
                } catch (Throwable e) {
                    // Any load failure, including an unknown package, returns null and caches
                    // nothing, so the next call tries again.
                    return null;
                }
            }
            if (hashMap == null) {
                hashMap = new HashMap<>();
                // The style's map is stored before obtaining attributes, so it stays in place,
                // empty, if obtaining fails below.
                cacheEntry.attrCache.put(styleResId, hashMap);
            }
            try {
                // A new theme with no style applied resolves the attributes from styleResId alone.
                ThemeAttributes themeAttributes = new ThemeAttributes(cacheEntry.resources,
                        cacheEntry.resources.newTheme().obtainStyledAttributes(styleResId, attrs));
                // The TypedArray is kept and handed to every later caller with the same key, so
                // callers share one instance.
                hashMap.put(attrs, themeAttributes);
                return themeAttributes;
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }

    public static final class CacheEntry {
        public final Resources resources;
        /**
         * Style resource id to a map from attribute array to resolved ThemeAttributes.
         */
        public final SparseArray<HashMap<int[], ThemeAttributes>> attrCache;

        public CacheEntry(Resources resources) {
            SparseArray<HashMap<int[], ThemeAttributes>> cache = new SparseArray<>();
            this.attrCache = cache;
            this.resources = resources;
        }
    }

    public static final class ThemeAttributes {
        public final Resources resources;
        public final TypedArray typedArray;

        public ThemeAttributes(Resources resources, TypedArray typedArray) {
            this.resources = resources;
            this.typedArray = typedArray;
        }
    }
}
