/*
 * Keeps one component-state store per user id and hands it out on demand. getStore looks the id up
 * in a static SparseArray and, on a miss, creates a store and caches it, so later calls for the
 * same id get the same instance. Each store wraps a SharedPreferences file named
 * "user_component_state_" plus the user id, which holds one int per component under a
 * "<package>@<class>" key. getState reads these entries and setState writes them, while
 * removeByPackage and clear drop them. Every write is applied with apply().
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.calvitia.sdk.context.AppContext;

import java.util.Map;

public class ComponentStateCache {
    /**
     * Store cache shared by all callers, keyed by user id. It is only read and filled inside the
     * synchronized getStore.
     */
    public static SparseArray<ComponentStateStore> stateCache = new SparseArray<>();
    public static int counter = 1;
    public static int lastIndex = 0;

    static {
        int next = counter + 71;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Synchronized on the class, so two threads asking for the same new user id cannot both create
     * a store and insert it.
     */
    public static synchronized ComponentStateStore getStore(int userId) {
        int next = lastIndex + 59;
        counter = next % 128;
        int parity = next % 2;
        ComponentStateStore componentStateStore = stateCache.get(userId);
        if (componentStateStore == null) {
            componentStateStore = new ComponentStateStore(userId);
            stateCache.put(userId, componentStateStore);
        }
        int after = counter + 23;
        lastIndex = after % 128;
        if (after % 2 == 0) {
            return componentStateStore;
        }
        throw null;
    }

    public static class ComponentStateStore {
        public static int lastIndex = 0;
        public static int sequenceIndex = 1;
        /**
         * One preferences file per user. For example, user 10 reads and writes
         * "user_component_state_10".
         */
        public final SharedPreferences prefs;

        // Keys have the form "<package>@<class>"
        public final String stateKey(ComponentName componentName) {
            String key = componentName.getPackageName() + "@" + componentName.getClassName();
            int next = sequenceIndex + 53;
            lastIndex = next % 128;
            int parity = next % 2;
            return key;
        }

        public void clear() {
            int next = sequenceIndex + 105;
            lastIndex = next % 128;
            int parity = next % 2;
            this.prefs.edit().clear().apply();
            int after = sequenceIndex + 123;
            lastIndex = after % 128;
            if (after % 2 == 0) {
                return;
            }
            throw null;
        }

        public int getState(ComponentName componentName) {
            int next = lastIndex + 61;
            sequenceIndex = next % 128;
            int parity = next % 2;
            // A component with no stored entry reads as 0.
            int state = this.prefs.getInt(stateKey(componentName), 0);
            int after = sequenceIndex + 3;
            lastIndex = after % 128;
            if (after % 2 == 0) {
                return state;
            }
            throw null;
        }

        /**
         * Matches keys on the package name followed by "@", so removing "com.a" drops "com.a@Main"
         * but keeps "com.ab@Main". Each matching key is removed in its own edit.
         */
        public void removeByPackage(String packageName) {
            Map<String, ?> all = this.prefs.getAll();
            if (all == null) {
                int next = lastIndex + 41;
                sequenceIndex = next % 128;
                int parity = next % 2;
                return;
            }
            for (String key : all.keySet()) {
                if (key.startsWith(packageName + "@")) {
                    int next = lastIndex + 37;
                    sequenceIndex = next % 128;
                    int parity = next % 2;
                    this.prefs.edit().remove(key).apply();
                }
            }
        }

        public void setState(ComponentName componentName, int state) {
            int next = lastIndex + 41;
            sequenceIndex = next % 128;
            if (next % 2 != 0) {
                // Stores the int under the same key that getState reads, so a later getState for
                // this component returns this value.
                this.prefs.edit().putInt(stateKey(componentName), state).apply();
                int after = sequenceIndex + 125;
                lastIndex = after % 128;
                int afterParity = after % 2;
                return;
            }
            this.prefs.edit().putInt(stateKey(componentName), state).apply();
            throw null;
        }

        private ComponentStateStore(int userId) {
            // Mode 0 is Context.MODE_PRIVATE. The constructor is private, so only code in
            // ComponentStateCache, here getStore, can create a store.
            this.prefs = AppContext.getApplicationContext().getSharedPreferences("user_component_state_" + userId, 0);
        }
    }
}
