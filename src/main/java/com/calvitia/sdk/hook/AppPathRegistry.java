/*
 * Keeps one process-wide table of path rules. init fills six exact-match string sets (kept,
 * allowed, blocked, hidden, exposed, shared), a map from configured paths to generated entries,
 * and a list of three paths built from the running package. Callers query the sets through the is*
 * methods and read the entries and the path list directly. A second init after a context has been
 * stored adds nothing. addEntry reads the stored context, so init must run before any separate
 * addEntry call.
 */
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

public class AppPathRegistry {
    /**
     * Created eagerly; getInstance returns this same object, and the private constructor stops
     * other instances from being made.
     */
    public static final AppPathRegistry instance = new AppPathRegistry();
    /**
     * Keyed by the configured path exactly as given; adding the same path again replaces its entry
     * with a newly built one.
     */
    public final Map<String, AppPathRegistry.PathEntry> entries = new HashMap<>();
    public ArrayList<String> paths = new ArrayList<>();
    public final Set<String> keptPaths = new HashSet<>();
    public final Set<String> allowedPaths = new HashSet<>();
    public final Set<String> blockedPaths = new HashSet<>();
    public final Set<String> hiddenPaths = new HashSet<>();
    public final Set<String> exposedPaths = new HashSet<>();
    public final Set<String> sharedPaths = new HashSet<>();
    public Context context;

    private AppPathRegistry() {

    }


    public static AppPathRegistry getInstance() {
        return instance;
    }


    /**
     * Lookup is by exact string, so "/a/b" and "/a/b/" are different keys; the same holds for each
     * of the other is* queries below.
     */
    public boolean isAllowed(String path) {
        return allowedPaths.contains(path);
    }

    public void init(Context context, String[] entryPaths, String[] keepPaths, String[] allowPaths, String[] blockPaths, String[] exposePaths, String[] sharePaths, String[] hidePaths) {
        try {
            // The context is stored before the entry loop because addEntry builds each entry from
            // this.context.
            if (this.context != null) return;
            this.context = context;
            if (entryPaths != null) {
                for(String p : entryPaths) {
                    this.addEntry(p);
                }
            }

            if (keepPaths != null) {
                this.keptPaths.addAll(Arrays.asList(keepPaths));
            }

            if (allowPaths != null) {
                this.allowedPaths.addAll(Arrays.asList(allowPaths));
            }

            if (blockPaths != null) {
                this.blockedPaths.addAll(Arrays.asList(blockPaths));
            }

            if (hidePaths != null) {
                this.hiddenPaths.addAll(Arrays.asList(hidePaths));
            }

            if (exposePaths != null) {
                this.exposedPaths.addAll(Arrays.asList(exposePaths));
            }

            if (sharePaths != null) {
                this.sharedPaths.addAll(Arrays.asList(sharePaths));
            }

            // Removes the APK file name from sourceDir to get its directory; for example
            // "/data/app/p-1/base.apk" becomes "/data/app/p-1". Any exception in this method,
            // including one from a null context, is only logged.
            String sourcePath = context.getApplicationInfo().sourceDir.replace("/base.apk", "");
            this.paths.add(sourcePath);
            this.paths.add(String.format("/data/data/%s/PID_SELF", context.getPackageName()));
            this.paths.add(String.format("/data/media/0/Android/data/%s/_root", context.getPackageName()));
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public boolean hasEntry(String path) {
        return this.entries.containsKey(path);
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the registry's own
     * contents; getEntries works the same way for the map.
     */
    public ArrayList<String> getPaths() {
        return this.paths;
    }

    public boolean isKept(String path) {
        return this.keptPaths.contains(path);
    }

    public boolean isHidden(String path) {
        return this.hiddenPaths.contains(path);
    }

    public boolean isExposed(String path) {
        return this.exposedPaths.contains(path);
    }

    public boolean isShared(String path) {
        return this.sharedPaths.contains(path);
    }

    public boolean isBlocked(String path) {
        return this.blockedPaths.contains(path);
    }

    public AppPathRegistry.PathEntry getEntry(String path) {
        return this.entries.get(path);
    }

    public Map<String, AppPathRegistry.PathEntry> getEntries() {
        return this.entries;
    }

    public void addEntry(String path) {
        // Null and empty paths are ignored. The entry path is "/data/app/~~" followed by the MD5
        // digest of sourceDir joined to the path, so in one install the same path always yields
        // the same entry path.
        if (TextUtils.isEmpty(path)) return;
        try {
            AppPathRegistry.PathEntry entry = new AppPathRegistry.PathEntry();
            entry.path = "/data/app/~~" + HashUtils.digest("MD5", (this.context.getApplicationInfo().sourceDir + path).getBytes(StandardCharsets.UTF_8));
            this.entries.put(path, entry);
        } catch (Exception e) {
            Logger.error("add " + path + " failed", e);
        }
    }

    public static class PathEntry {
        public String path;
    }
}
