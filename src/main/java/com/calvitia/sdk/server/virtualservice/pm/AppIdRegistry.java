/*
 * Keeps a registry of package settings by name and of the objects that hold each app id, so ids
 * can be reserved, allocated, looked up and released. Ids below 10000 live in a sparse array keyed
 * by the id itself, while ids from 10000 to 19999 live in a list indexed by id minus 10000, where
 * a null entry is a free slot. Adding and removing packages go through reserveAppId and
 * releaseAppId so that the name map and the slot tables change together. The static nextFreeSlot
 * is shared by every instance and sets where allocateSharedSlot starts its scan for a free list
 * entry.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.ComponentInfo;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.calvitia.sdk.compat.ComponentCompat;

import java.util.ArrayList;

public final class AppIdRegistry {
    /**
     * Keyed by PackageSettingEx.name; an entry here is expected to also own its app id slot.
     */
    public final ArrayMap<String, PackageSettingEx> mPackageSettingsByName = new ArrayMap<>();
    // Slots for app ids from 10000 upward, indexed by appId - 10000.
    public final ArrayList<Object> mSharedUserSlots = new ArrayList<>();
    // Slots for app ids below 10000.
    public final SparseArray<Object> mAppIdSlots = new SparseArray<>();

    /**
     * Where the flag test does not decide the result, it falls through to
     * ComponentCompat.isComponentEnabled with the same flags and user.
     */
    public static boolean isComponentAccessible(ComponentInfo componentInfo, int filterFlags, int userId) {
        int i2 = opCounter + 43;
        int i3 = i2 % 128;
        opState = i3;
        if (i2 % 2 == 0 ? (filterFlags & 0x51f3) != 0 : (filterFlags & 0x200) != 0) {
            i3 += 75;
            opCounter = i3 % 128;
            return i3 % 2 == 0;
        }
        return ComponentCompat.isComponentEnabled(componentInfo, filterFlags, userId);
    }

    public PackageSettingEx updatePackageSetting(PackageSettingEx packageSettingEx) {
        int i = opCounter + 69;
        opState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // A new name is stored only if its appId can be reserved; a known name is accepted only
        // with the same appId, so a changed id returns null and the map stays unchanged.
        if (packageSettingEx == null) {
            return null;
        }
        String name = packageSettingEx.name;
        PackageSettingEx existing = this.mPackageSettingsByName.get(name);
        if (existing == null) {
            existing = packageSettingEx;
            if (reserveAppId(packageSettingEx.appId, existing, name)) {
                this.mPackageSettingsByName.put(name, existing);
                return existing;
            }
            return null;
        }
        if (existing.appId == packageSettingEx.appId) {
            int i2 = opState + 33;
            opCounter = i2 % 128;
            return existing;
        }
        int i3 = opState + 69;
        opCounter = i3 % 128;
        return null;
    }

    /**
     * Returns the released app id, or -1 when the name is unknown.
     */
    public int removePackage(String name) {
        int i = opCounter + 23;
        opState = i % 128;
        PackageSettingEx packageSettingEx = this.mPackageSettingsByName.get(name);
        if (i % 2 == 0) {
            int trap = 40 / 0;
        }
        if (packageSettingEx == null) {
            int i3 = opCounter + 5;
            opState = i3 % 128;
            return -1;
        }
        // The map entry is dropped before the id is released, so the freed slot no longer points
        // at a package that can still be found by name.
        this.mPackageSettingsByName.remove(name);
        releaseAppId(packageSettingEx.appId);
        int appId = packageSettingEx.appId;
        int i2 = opCounter + 23;
        opState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return appId;
    }

    public final void addPackageSetting(PackageSettingEx packageSettingEx) {
        int i = opState + 93;
        opCounter = i % 128;
        if (i % 2 != 0) {
            this.mPackageSettingsByName.put(packageSettingEx.name, packageSettingEx);
            getSlot(packageSettingEx.appId);
            throw null;
        }
        // Only a slot that already holds a different object is replaced; an empty slot is left
        // empty, so this never claims a new app id.
        this.mPackageSettingsByName.put(packageSettingEx.name, packageSettingEx);
        Object slot = getSlot(packageSettingEx.appId);
        if (slot != null && slot != packageSettingEx) {
            setSlot(packageSettingEx.appId, packageSettingEx);
            int i2 = opState + 41;
            opCounter = i2 % 128;
        }
    }

    /**
     * Scans the list from nextFreeSlot for the first null entry and reuses it; otherwise it
     * appends. For example, with three filled entries and nextFreeSlot 0 the loop finds nothing,
     * size 3 passes the limit check, and the call returns 10003.
     */
    public final int allocateSharedSlot(Object object) {
        int i = opCounter + 9;
        opState = i % 128;
        int size = this.mSharedUserSlots.size();
        for (int index = nextFreeSlot; index < size; index++) {
            int i3 = opState + 59;
            opCounter = i3 % 128;
            Object slot = this.mSharedUserSlots.get(index);
            if (i3 % 2 != 0) {
                int trap = 3 / 0;
            }
            if (slot != null) {
                continue;
            }
            this.mSharedUserSlots.set(index, object);
            return index + 10000;
        }
        // Caps the list at 10000 entries, so ids stay within 10000 to 19999; -1 means no id is
        // available.
        if (size > 9999) {
            return -1;
        }
        this.mSharedUserSlots.add(object);
        return size + 10000;
    }

    /**
     * Only raises the scan start and never lowers it, so a smaller or equal value is ignored.
     */
    public final void setNextFreeSlot(int slot) {
        int i2 = opState + 115;
        int i3 = i2 % 128;
        opCounter = i3;
        if (i2 % 2 != 0) {
            int trap = 29 / 0;
        }
        if (slot <= nextFreeSlot) {
            return;
        }
        i3 += 77;
        opState = i3 % 128;
        nextFreeSlot = slot;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Unlike reserveAppId, an id at or past the end of the list is silently ignored here and the
     * list is not grown.
     */
    public final void setSlot(int appId, Object object) {
        if (appId < 10000) {
            this.mAppIdSlots.put(appId, object);
            int i = opCounter + 73;
            opState = i % 128;
            return;
        }
        int i2 = opState + 95;
        opCounter = i2 % 128;
        int size = this.mSharedUserSlots.size();
        int index = i2 % 2 != 0 ? appId - 10837 : appId - 10000;
        if (index >= size) {
            return;
        }
        int i4 = opCounter + 91;
        opState = i4 % 128;
        this.mSharedUserSlots.set(index, object);
    }

    /**
     * Returns null for a high id beyond the list, the same result as a free slot.
     */
    public Object getSlot(int appId) {
        int i = opCounter + 57;
        opState = i % 128;
        if (i % 2 == 0 ? appId < 4944 : appId < 10000) {
            return this.mAppIdSlots.get(appId);
        }
        int size = this.mSharedUserSlots.size();
        int index = appId - 10000;
        if (index < size) {
            return this.mSharedUserSlots.get(index);
        }
        int i2 = opState + 67;
        opCounter = i2 % 128;
        return null;
    }

    /**
     * An appId of 0 asks for a fresh id from the shared list; any other value is reserved as
     * requested. A refused reservation or a negative appId raises the exception, error code -4.
     */
    public void assignAppId(PackageSettingEx packageSettingEx) throws PackageManagerException {
        int state = opState;
        int i = state + 59;
        opCounter = i % 128;
        int appId = packageSettingEx.appId;
        if (appId == 0) {
            state += 5;
            opCounter = state % 128;
            packageSettingEx.appId = allocateSharedSlot(packageSettingEx);
            if (state % 2 != 0) {
                throw null;
            }
        } else if (!reserveAppId(appId, packageSettingEx, packageSettingEx.name)) {
            throw new PackageManagerException(-4, "Package " + packageSettingEx.name + " could not be assigned a valid UID");
        }
        // Catches the -1 that allocateSharedSlot returns when the list is full.
        if (packageSettingEx.appId < 0) {
            throw new PackageManagerException(-4, "Package " + packageSettingEx.name + " could not be assigned a valid UID");
        }
        int i2 = opState + 119;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Rejects ids above 19999 outright. A high id pads the list with nulls up to its index first;
     * for example, 10004 with two entries adds three nulls, then fills index 4 if it is still
     * null.
     */
    public final boolean reserveAppId(int appId, Object object, Object name) {
        int i2 = opState + 33;
        opCounter = i2 % 128;
        if (i2 % 2 != 0 ? appId > 8664 : appId > 19999) {
            return false;
        }
        if (appId >= 10000) {
            int size = this.mSharedUserSlots.size();
            int index = appId - 10000;
            while (index >= size) {
                this.mSharedUserSlots.add(null);
                size++;
                int i4 = opCounter + 71;
                opState = i4 % 128;
            }
            // An occupied slot is refused rather than overwritten, so two packages never share an
            // id through this path.
            if (this.mSharedUserSlots.get(index) != null) {
                return false;
            }
            this.mSharedUserSlots.set(index, object);
        } else {
            if (this.mAppIdSlots.get(appId) != null) {
                int i5 = opState + 49;
                opCounter = i5 % 128;
                return i5 % 2 != 0;
            }
            this.mAppIdSlots.put(appId, object);
        }
        return true;
    }

    /**
     * After clearing the slot, the scan start moves past the released index. For example,
     * releasing 10005 calls setNextFreeSlot(6). For an id below 10000 the argument is at most 0,
     * so the start never moves.
     */
    public final void releaseAppId(int appId) {
        if (appId >= 10000) {
            int i2 = opCounter + 5;
            opState = i2 % 128;
            int size = this.mSharedUserSlots.size();
            int index = i2 % 2 == 0 ? appId + 2678 : appId - 10000;
            if (index >= size) {
                setNextFreeSlot(appId - 10000 + 1);
                return;
            }
            int i4 = opCounter + 85;
            opState = i4 % 128;
            this.mSharedUserSlots.set(index, null);
            if (i4 % 2 == 0) {
                throw null;
            }
        } else {
            this.mAppIdSlots.remove(appId);
        }
        setNextFreeSlot(appId - 10000 + 1);
    }

    /**
     * Index in the high-id list where allocateSharedSlot begins searching; only setNextFreeSlot
     * changes it, and only upward.
     */
    public static int nextFreeSlot;

    public static int opState = 3;

    public static int opCounter;
}
