/*
 * A static front for one shared PathRedirector. Every method passes its arguments unchanged to the
 * object returned by getRuntimeRoot and returns its result. The redirector is made with the
 * no-argument constructor on first use. Because the field is public, code elsewhere can assign a
 * different redirector, and every later call then uses that one.
 */
package com.calvitia.sdk.context;

import java.io.File;

public final class AppDirs {

    /**
     * Null until the first call through getRuntimeRoot or until assigned directly; once set, it is
     * kept for the life of the process.
     */
    public static PathRedirector directories;

    /**
     * Creates the default redirector only when the field is null; otherwise it returns whatever is
     * stored, including one assigned from outside.
     */
    public static PathRedirector getRuntimeRoot() {
        if (directories == null) {
            directories = new PathRedirector();
        }
        return directories;
    }

    /**
     * The path and the existed flag go to the redirector as given. This class adds no checks, so
     * null handling is left to the redirector.
     */
    public static String getPathFor(String path, boolean existed) {
        return getRuntimeRoot().getPathFor(path, existed);
    }

    public static File getRootDir() {
        return getRuntimeRoot().getRootDir();
    }

    public static File getDefaultDir() {
        return getRuntimeRoot().getDefaultDir();
    }

    public static File getDataRoot() {
        return getRuntimeRoot().getDataRoot();
    }

    /**
     * Takes an int argument, not a package name; how it maps to a directory is decided by the
     * redirector.
     */
    public static File getUserDir(int uid) {
        return getRuntimeRoot().getUserDir(uid);
    }

    public static File getUserSubDir(String pkgName) {
        return getRuntimeRoot().getUserSubDir(pkgName);
    }

    public static File getNamedDir(File raw, String name) {
        return getRuntimeRoot().getNamedDir(raw, name);
    }

    public static File getNamedSubDir(String name) {
        return getRuntimeRoot().getNamedSubDir(name);
    }

    public static File getPackageDataDir(String pkgName) {
        return getRuntimeRoot().getPackageDataDir(pkgName);
    }

    public static File getPackageCacheDir(String pkgName) {
        return getRuntimeRoot().getPackageCacheDir(pkgName);
    }

    public static File getAppLibDir(String pkgName) {
        return getRuntimeRoot().getAppLibDir(pkgName);
    }

    public static File getDatabaseDir() {
        return getRuntimeRoot().getDatabaseDir();
    }

    public static File getDexDir() {
        return getRuntimeRoot().getDexDir();
    }

    public static File getExternalDir() {
        return getRuntimeRoot().getExternalDir();
    }

    public static File getExternalCacheRoot() {
        return getRuntimeRoot().getExternalCacheRoot();
    }

    public static File getExternalFilesRoot() {
        return getRuntimeRoot().getExternalFilesRoot();
    }

    public static File getCacheRoot() {
        return getRuntimeRoot().getCacheRoot();
    }

    public static File getFilesDir() {
        return getRuntimeRoot().getFilesDir();
    }

    public static File getNoBackupRoot() {
        return getRuntimeRoot().getNoBackupRoot();
    }

    public static File getWebViewDir() {
        return getRuntimeRoot().getWebViewDir();
    }

    public static File getTempRoot() {
        return getRuntimeRoot().getTempRoot();
    }

    public static File getCodeCacheRoot() {
        return getRuntimeRoot().getCodeCacheRoot();
    }

    public static File getSharedPrefsDir() {
        return getRuntimeRoot().getSharedPrefsDir();
    }

    public static File getLibDir() {
        return getRuntimeRoot().getLibDir();
    }

    public static File getOatDir() {
        return getRuntimeRoot().getOatDir();
    }

    /**
     * These relative helpers take a File from the caller and pass it through untouched.
     */
    public static File getChildDir(File raw, String name) {
        return getRuntimeRoot().getChildDir(raw, name);
    }

    public static File getChildOfFilesDir(File sibling) {
        return getRuntimeRoot().getChildOfFilesDir(sibling);
    }

    public static File getSiblingDir(File f) {
        return getRuntimeRoot().getSiblingDir(f);
    }

    public static File getParentDir(File raw) {
        return getRuntimeRoot().getParentDir(raw);
    }

    public static File getStorageDir() {
        return getRuntimeRoot().getStorageDir();
    }

    public static File getPackageStorageDir(String pkgName) {
        return getRuntimeRoot().getPackageStorageDir(pkgName);
    }

    public static File getVirtualRoot() {
        return getRuntimeRoot().getVirtualRoot();
    }

    public static File getPluginDir(String pkgName) {
        return getRuntimeRoot().getPluginDir(pkgName);
    }
}
