package com.calvitia.sdk.context;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A package's external storage in the engine, when the shared external storage is not mounted. */
@RunWith(RobolectricTestRunner.class)
public class StorageRegistryTest {
    @Test
    public void unmountedExternalStorageFallsBackToTheRuntimeRoot() {
        AppContext holder = AppContext.AppContextHolder.getInstance();
        Context previous = holder.appContext;
        // With the external storage unmounted, Android reports no external cache directory.
        holder.appContext = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        try {
            PathRedirector storage = StorageRegistry.getExternalStorage("com.example.unmounted");
            assertEquals(AppDirs.getRuntimeRoot().getRootDir(), storage.getRootDir());
        } finally {
            holder.appContext = previous;
        }
    }
}
