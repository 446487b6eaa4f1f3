package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.calvitia.sdk.compat.ComponentCompat;

import java.util.ArrayList;

/**
 * Keeps track of registered {@link PackageSettingEx} instances and the app ids assigned to them.
 */
public final class PackageSettingsRegistry {

    /** Index from which the search for a free app id slot starts. */
    public static int maxIndex;

    /** Maps package names to their corresponding {@link PackageSettingEx} objects. */
    public final ArrayMap<String, PackageSettingEx> packageSettings = new ArrayMap<>();

    /** Entries for app ids from 10000 on, stored at {@code appId - 10000}. */
    public final ArrayList<Object> indexedSettings = new ArrayList<>();

    /** Entries for app ids below 10000. */
    public final SparseArray<Object> lowIdSettings = new SparseArray<>();

    /**
     * Assigns a valid {@code appId} to the given {@link PackageSettingEx}.
     * If the instance already has an ID, it is claimed. Otherwise, a new ID is allocated.
     *
     * @param ps the {@link PackageSettingEx} needing an ID.
     * @throws PackageException if no available ID can be assigned.
     */
    public void assignAppId(PackageSettingEx ps) throws PackageException {
        // An appId of 0 means none is set yet, so a new one is allocated. Any other value is bound
        // to ps as it stands.
        if (ps.appId == 0) {
            ps.appId = allocateIndex(ps);
        } else if (!claimAppId(ps.appId, ps, ps.name)) {
            throw new PackageException(-4,
                    "Package " + ps.name + " could not be assigned a valid UID");
        }
        // Catches the -1 that allocateIndex returns once all 10000 high slots are used, and any
        // negative preset id.
        if (ps.appId < 0) {
            throw new PackageException(-4,
                    "Package " + ps.name + " could not be assigned a valid UID");
        }
    }

    /** Returns the entry registered under the given app id, or {@code null} if there is none. */
    public Object getSetting(int appId) {
        // App ids from 10000 up sit at list offset appId - 10000, so 10005 reads index 5. Ids past
        // the end of the list give null rather than an index exception.
        if (appId >= 10000) {
            final int idx = appId - 10000;
            if (idx < indexedSettings.size()) {
                return indexedSettings.get(idx);
            }
            return null;
        }
        return lowIdSettings.get(appId);
    }


    /**
     * Binds the given instance to the specified {@code appId}.
     *
     * @param id      the app id to claim.
     * @param setting the instance to claim.
     * @param name    the component (package) name.
     * @return {@code true} if the instance successfully claimed the id; {@code false} otherwise
     */
    public final boolean claimAppId(int id, Object setting, Object name) {
        // Only ids 10000..19999 fit in indexedSettings, the same 10000 slots allocateIndex hands
        // out.
        if (id > 19999) {
            return false;
        }
        if (id >= 10000) {
            int size = indexedSettings.size();
            final int idx = id - 10000;
            // grow the list until the slot exists
            while (idx >= size) {
                // Padding slots are null, so allocateIndex treats them as free. Claiming 10003 on
                // an empty list adds four entries and fills index 3.
                indexedSettings.add(null);
                size++;
            }
            // A taken slot is refused even when it already holds this same instance.
            if (indexedSettings.get(idx) != null) {
                return false;
            }
            indexedSettings.set(idx, setting);
            return true;
        }
        // Ids below 10000, including zero and negatives, go to the sparse array.
        if (lowIdSettings.get(id) != null) {
            return false;
        }
        lowIdSettings.put(id, setting);
        return true;
    }


    /**
     * Removes the package from the list of registered packages.
     *
     * @param name the package name to remove.
     * @return the removed package id; {@code -1} if the package was not found.
     */
    public int removePackage(final String name) {
        final PackageSettingEx info = packageSettings.get(name);
        if (info == null) {
            return -1;
        }
        packageSettings.remove(name);
        // Releasing also raises the static maxIndex to the released slot index + 1.
        releaseIndex(info.appId);
        return info.appId;
    }

    /**
     * Registers the given package under its app id.
     * <p>
     * If a package of the same name is already registered, it is returned when it holds the same
     * app id; otherwise {@code null} is returned.
     * </p>
     *
     * @param setting instance to register.
     * @return the registered instance, or {@code null} if it could not be registered.
     */
    public PackageSettingEx updatePackage(PackageSettingEx setting) {
        if (setting == null) {
            return null;
        }
        final String packageName = setting.name;
        final PackageSettingEx object = packageSettings.get(packageName);
        if (object == null) {
            // A new name is stored in packageSettings only after it wins its app id slot. On
            // failure the registry is unchanged.
            if (!claimAppId(setting.appId, setting, packageName)) {
                return null;
            }
            packageSettings.put(packageName, setting);
            return setting;
        }
        // For a known name the stored instance is returned, not the argument. A differing id gives
        // null and leaves the registry unchanged.
        if (object.appId == setting.appId) {
            return object;
        }
        return null;
    }

    /**
     * Adds a {@link PackageSettingEx} to the registry, replacing the entry under its app id if
     * another instance is registered there.
     *
     * @param setting the instance to add.
     */
    public final void addPackage(final PackageSettingEx setting) {
        packageSettings.put(setting.name, setting);
        final Object object = getSetting(setting.appId);
        // The slot is overwritten only when another object holds it. An empty slot stays empty and
        // no id is claimed.
        if (object != null && object != setting) {
            putSetting(setting.appId, setting);
        }
    }

    /**
     * Allocates a new app id for the given object.
     *
     * @param object The object to register.
     * @return The allocated app id, or {@code -1} if none is left.
     */
    public final int allocateIndex(final Object object) {
        final int indexed = indexedSettings.size();
        // The scan starts at the static maxIndex, shared by every registry, so free slots below it
        // are never reused here.
        for (int i = maxIndex; i < indexed; ++i) {
            if (indexedSettings.get(i) == null) {
                indexedSettings.set(i, object);
                return i + 10000;
            }
        }
        // Size 10000 means indices 0..9999, that is ids up to 19999, are all taken.
        if (indexed > 9999) {
            return -1;
        }
        indexedSettings.add(object);
        // A list of size 3 gives index 3, which is app id 10003.
        return indexed + 10000;
    }

    /**
     * Releases the given {@code appId}.
     *
     * @param id the id to release.
     */
    public final void releaseIndex(final int id) {
        if (id < 10000) {
            lowIdSettings.remove(id);
        } else {
            final int indexed = indexedSettings.size();
            final int idx = id - 10000;
            if (idx < indexed) {
                // The slot is nulled, not removed, so other packages keep their offsets. Ids past
                // the end are ignored.
                indexedSettings.set(idx, null);
            }
        }
        // Releasing 10003 sets maxIndex to at least 4.
        updateMaxIndex(id - 10000 + 1);
    }

    /**
     * Updates the given entry.
     *
     * @param id      the id to manage.
     * @param setting the object to manage.
     */
    public final void putSetting(final int id, final Object setting) {
        if (id < 10000) {
            lowIdSettings.put(id, setting);
        } else {
            final int idx = id - 10000;
            // Unlike claimAppId, the list is not grown. Ids past its end are dropped silently.
            if (idx < indexedSettings.size()) {
                indexedSettings.set(idx, setting);
            }
        }
    }


    public final void updateMaxIndex(final int newIndex) {
        // maxIndex only ever grows and is never lowered.
        if (newIndex > maxIndex) {
            maxIndex = newIndex;
        }
    }

    /**
     * The MATCH_DISABLED_COMPONENTS flag skips the enabled-state lookup entirely. Otherwise
     * ComponentCompat decides.
     */
    public static boolean verifyComponent(final ComponentInfo info, final int flags, final int userId) {
        // disabled components are matched as well
        if ((flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0) {
            return true;
        }
        return ComponentCompat.isEnabled(info, flags, userId);
    }
}
