package com.calvitia.sdk.context;

import java.io.File;

/**
 * The sandbox's directory layout, rooted at {@code <dataDir>/calvitia} of a host package
 * (the running host when no data directory is given). Guests live under
 * {@code app/<pkg>} (code), {@code data/user/<id>/<pkg>} (data) and {@code external/Android/...}.
 */
public class PathRedirector {

    private final File root;

    public PathRedirector() {
        this(AppContext.getApplicationContext().getApplicationInfo().dataDir);
    }

    public PathRedirector(String dataDir) {
        File base = dataDir != null ? new File(dataDir)
                : new File(AppContext.getApplicationContext().getApplicationInfo().dataDir);
        root = new File(base, "calvitia");
    }

    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The path below the root; with {@code existed} it must already be there, else null. */
    public String getPathFor(String path, boolean existed) {
        File file = new File(root, path);
        if (existed && !file.exists()) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public File getRootDir() {
        return ensure(root);
    }

    /** The data directory of the default user. */
    public File getDefaultDir() {
        return getUserDir(0);
    }

    public File getDataRoot() {
        return ensure(new File(root, "data"));
    }

    public File getUserDir(int uid) {
        return ensure(new File(getDataRoot(), "user/" + (uid / 100000)));
    }

    public File getUserSubDir(String pkgName) {
        return new File(getDefaultDir(), pkgName);
    }

    public File getNamedDir(File raw, String name) {
        return new File(raw, name);
    }

    public File getNamedSubDir(String name) {
        return new File(getDataRoot(), name);
    }

    public File getPackageDataDir(String pkgName) {
        return getDataDir(pkgName);
    }

    public File getDataDir(String pkgName) {
        return new File(getDefaultDir(), pkgName);
    }

    public File getPackageCacheDir(String pkgName) {
        return new File(getDataDir(pkgName), "cache");
    }

    /** The guest's code directory, holding base.apk. */
    public File getDataAppDir(String pkgName) {
        return new File(new File(root, "app"), pkgName);
    }

    public File getAppLibDir(String pkgName) {
        return new File(getDataAppDir(pkgName), "lib");
    }

    public File getExternalDataDir(String pkgName) {
        return new File(getExternalDir(), "Android/data/" + pkgName);
    }

    public File getDatabaseDir() {
        return ensure(new File(root, "databases"));
    }

    public File getDexDir() {
        return ensure(new File(root, "dex"));
    }

    public File getExternalDir() {
        return ensure(new File(root, "external"));
    }

    public File getExternalCacheRoot() {
        return ensure(new File(getExternalDir(), "cache"));
    }

    public File getExternalFilesRoot() {
        return ensure(new File(getExternalDir(), "files"));
    }

    public File getCacheRoot() {
        return ensure(new File(root, "cache"));
    }

    public File getLegacyCacheDir() {
        return getCacheRoot();
    }

    public File getFilesDir() {
        return ensure(new File(root, "files"));
    }

    public File getNoBackupRoot() {
        return ensure(new File(root, "no_backup"));
    }

    public File getWebViewDir() {
        return ensure(new File(root, "app_webview"));
    }

    public File getTempRoot() {
        return ensure(new File(root, "tmp"));
    }

    public File getCodeCacheRoot() {
        return ensure(new File(root, "code_cache"));
    }

    public File getSharedPrefsDir() {
        return ensure(new File(root, "shared_prefs"));
    }

    public File getLibDir() {
        return ensure(new File(root, "lib"));
    }

    public File getOatDir() {
        return ensure(new File(root, "oat"));
    }

    public File getChildDir(File raw, String name) {
        return new File(raw, name);
    }

    /** The entry of the files directory named like the given file. */
    public File getChildOfFilesDir(File sibling) {
        return new File(getFilesDir(), sibling.getName());
    }

    /** The directory that holds the given file and its siblings. */
    public File getSiblingDir(File f) {
        return f.getParentFile();
    }

    public File getParentDir(File raw) {
        return raw.getParentFile();
    }

    public File getStorageDir() {
        return ensure(new File(root, "storage"));
    }

    public File getPackageStorageDir(String pkgName) {
        return getExternalDataDir(pkgName);
    }

    public File getVirtualRoot() {
        return ensure(new File(root, "virtual"));
    }

    public File getPluginDir(String pkgName) {
        return new File(new File(root, "plugin"), pkgName);
    }
}
