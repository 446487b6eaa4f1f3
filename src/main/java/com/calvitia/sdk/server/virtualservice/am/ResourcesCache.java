/*
 * Caches the Resources of each virtual package and the styled attributes obtained from them.
 * obtainTypedAttributes finds or loads a ResourcesEntry per package, then a map per style resource
 * id, then a StyledAttributes per attrs array, all under the instance lock. applyConfiguration
 * clears the whole cache and evictResources clears one package, so later requests load the
 * resources again.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.reflect.android.content.res.AssetManagerReflect;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class ResourcesCache {

    public final static ResourcesCache INSTANCE = new ResourcesCache();

    /**
     * Weak keys mean an entry can also disappear once its package-name key is not strongly
     * reachable elsewhere; the next request then just reloads it.
     */
    public final WeakHashMap<String, ResourcesEntry> themeCache = new WeakHashMap<>();
    /**
     * Accumulates each configuration passed to applyConfiguration; loadResources uses the host
     * context's configuration, not this one.
     */
    public final Configuration configuration = new Configuration();

    private ResourcesCache() {
    }

    public static ResourcesCache getInstance() {
        return INSTANCE;
    }

    public void applyConfiguration(Configuration config) {
        synchronized (this) {
            // Drop cached entries when the change affects loaded resources
            if ((configuration.updateFrom(config) & 0xbfffff5f) != 0) {
                themeCache.clear();
            }
        }
    }

    /**
     * Builds an AssetManager through reflection over the package's sourceDir and pairs it with the
     * host's display metrics and configuration; a package unknown to the virtual package manager
     * throws NotFoundException.
     */
    public Resources loadResources(String packageName) throws Resources.NotFoundException {
        PackageInfo info = VirtualPackageManager.getDefault().getPackageInfo(packageName, 0);
        if (info == null) {
            throw new Resources.NotFoundException(packageName);
        }
        AssetManager manager = AssetManagerReflect.ctor.newInstance();
        AssetManagerReflect.addAssetPath.invoke(manager, info.applicationInfo.sourceDir);
        Resources context = ContextHolder.getContext().getResources();
        return new Resources(manager, context.getDisplayMetrics(), context.getConfiguration());
    }

    public void evictResources(String packageName) {
        synchronized (this) {
            themeCache.remove(packageName);
        }
    }

    public StyledAttributes obtainTypedAttributes(String packageName, int resId, int[] attrs) {
        synchronized (this) {
            ResourcesEntry entry = themeCache.get(packageName);
            HashMap<int[], StyledAttributes> attributeCache = null;
            if (entry != null) {
                // Lookup is by resId, then by attrs. The inner HashMap compares int[] keys by
                // identity, so only the very same array instance hits: two calls with equal but
                // separately created arrays each build a new StyledAttributes.
                attributeCache = (HashMap<int[], StyledAttributes>) ResourcesEntry.getThemes(entry).get(resId);
                if (attributeCache != null) {
                    StyledAttributes cachedAttrs = attributeCache.get(attrs);
                    if (cachedAttrs != null) {
                        return cachedAttrs;
                    }
                }
            } else {
                Resources resources;
                try {
                    // A failed load returns null and caches nothing, so the next call tries again.
                    resources = loadResources(packageName);
                } catch (Throwable e) {
                    return null;
                }
                entry = new ResourcesEntry(resources);
                themeCache.put(packageName, entry);
            }
            if (attributeCache == null) {
                attributeCache = new HashMap<>();
                ResourcesEntry.getThemes(entry).put(resId, attributeCache);
            }
            // Each result uses a new theme from the entry's Resources; a missing style returns
            // null and leaves the empty map for resId in place.
            try {
                final Resources resources;
                StyledAttributes sa = new StyledAttributes((resources = entry.resources), resources.newTheme().obtainStyledAttributes(resId, attrs));
                attributeCache.put(attrs, sa);
                return sa;
            } catch (Resources.NotFoundException ignore) {
            }
            return null;
        }
    }

    public static final class ResourcesEntry {

        public final Resources resources;

        public final SparseArray<HashMap<int[], StyledAttributes>> themes = new SparseArray<>();

        public ResourcesEntry(Resources resources) {
            this.resources = resources;
        }

        public static SparseArray getThemes(ResourcesEntry instance) {
            return instance.themes;
        }
    }

    public static final class StyledAttributes {

        public final Resources resources;
        public final TypedArray typedArray;

        public StyledAttributes(Resources resources, TypedArray ta) {
            this.resources = resources;
            this.typedArray = ta;
        }
    }

}
