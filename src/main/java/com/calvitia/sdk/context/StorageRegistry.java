package com.calvitia.sdk.context;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvitia.sdk.context.systemservice.PackageServiceProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StorageRegistry {
    public static final Map<String, PathRedirector> packageStorages = new HashMap();
    public static final Map<String, PathRedirector> externalStorages = new HashMap();

    public static PathRedirector getPackageStorage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = AppContext.getPackageName();
        }

        PathRedirector storage = packageStorages.get(packageName);
        if (storage == null) {
            try {
                String path = PackageServiceProxy.get().getApplicationInfo(packageName, 0).dataDir;
                storage = new PathRedirector(path);
                packageStorages.put(packageName, storage);
            } catch (PackageManager.NameNotFoundException e) {
                storage = AppDirs.getRuntimeRoot();
            }
        }

        return storage;
    }

    public static PathRedirector getExternalStorage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = AppContext.getPackageName();
        }

        PathRedirector storage = externalStorages.get(packageName);
        if (storage == null) {
            File cacheDir = AppContext.getApplicationContext().getExternalCacheDir();

            try {
                storage = new PathRedirector(new File(cacheDir.getParentFile().getParent(), packageName).getAbsolutePath());
            } catch (Exception e) {
                storage = AppDirs.getRuntimeRoot();
            }

            externalStorages.put(packageName, storage);
        }

        return storage;
    }
}
