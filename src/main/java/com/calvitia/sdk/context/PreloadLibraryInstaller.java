package com.calvitia.sdk.context;

import android.content.Context;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;

public class PreloadLibraryInstaller {
    public static void extractPreloadLibs(Context context) {
        try {
            File tempDir = AppDirs.getTempRoot();
            File libPreload64 = new File(tempDir, "libpreload64.so");
            if (!libPreload64.exists() || libPreload64.length() <= 0L) {
                FileUtils.copy(context.getAssets().open(libPreload64.getName()), libPreload64);
            }

            libPreload64.setExecutable(true);
            File libPreload32 = new File(tempDir, "libpreload32.so");
            if (!libPreload32.exists() || libPreload32.length() <= 0L) {
                FileUtils.copy(context.getAssets().open(libPreload32.getName()), libPreload32);
            }

            libPreload32.setExecutable(true);
        } catch (Exception e) {
            Logger.logError(e);
        }

    }
}
