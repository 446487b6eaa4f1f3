/*
 * Before a window call goes through, finds the first WindowManager.LayoutParams argument, sets its
 * package name to the host's, and records whether its type is one of six listed overlay types. On
 * API 26 or later with a target SDK of 26 or later, it rewrites such types to 2038. getOverlay
 * then reports what the last call found.
 */
package com.calvitia.sdk.hook;

import android.os.Build;
import android.view.WindowManager;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.utils.ArgUtils;

import java.lang.reflect.Method;

public class WindowParamsHook extends HookBuilder {

    public static int seed = 1;

    public static int cursor;

    /**
     * Reset to false at the start of every adjustLayoutParams call, so it describes only the
     * LayoutParams of the most recent call.
     */
    public boolean overlay = false;

    @Override
    public boolean adjustLayoutParams(Object who, Method method, Object... args) {
        int seed2 = seed + 87;
        cursor = seed2 % 128;
        int i = seed2 % 2;
        boolean isOverlay = false;
        this.overlay = isOverlay;
        // Only the first LayoutParams argument found is changed; when none is found or it is null,
        // the call passes through with overlay false.
        int index = ArgUtils.indexOfType(args, WindowManager.LayoutParams.class);
        if ((index != -1 ? 'J' : 1) != 1) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) args[index];
            if (layoutParams != null) {
                layoutParams.packageName = ContextHolder.getPackageName();
                int type = layoutParams.type;
                // Example: type 2003 on API 30 with target SDK 30 sets overlay and rewrites the
                // type to 2038; with target SDK 25, overlay is still set but the type is kept.
                if (type == 2002 || type == 2003 || type == 2006 || type == 2007 || type == 2010 || type == 2038) {
                    isOverlay = true;
                }
                this.overlay = isOverlay;
                // Overlay windows must use TYPE_APPLICATION_OVERLAY on O and later
                if (Build.VERSION.SDK_INT >= 26 && ContextHolder.getTargetSdkVersion() >= 26 && isOverlay) {
                    layoutParams.type = 2038;
                }
            }
        }
        int seed3 = seed + 93;
        cursor = seed3 % 128;
        int i2 = seed3 % 2;
        // Always returns true, whatever was found.
        return true;
    }

    /**
     * Reads the flag stored by the last adjustLayoutParams call on this instance.
     */
    public boolean getOverlay() {
        int currentSeed = seed;
        int seed2 = currentSeed + 73;
        cursor = seed2 % 128;
        int i = seed2 % 2;
        boolean overlay = this.overlay;
        int seed3 = currentSeed + 57;
        cursor = seed3 % 128;
        if ((seed3 % 2 != 0 ? 1 : 0) != 1) {
            return overlay;
        }
        throw null;
    }
}
