package com.calvitia.sdk.proxy;

import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.am.ResourcesCache;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;

/**
 * 组件代理统一索引工具：生成占位 Activity / Service 的类名以及 stub provider 的 authority。
 */

public final class StubComponentNames {

    public static final int NO_INDEX = -1;
    public static final int BASE_INDEX = 1;
    public static final int MAX_INDEX = 100;

    public static int stateD3 = 0;
    public static int stateE = 1;

    /**
     * Name is the ComponentProxyStubs nested class for the chosen suffix plus the hex index, e.g.
     * index 10 with suffix "Activity" gives "com.calvitia.sdk.proxy.ComponentProxyStubs$Activity0a".
     */
    public static String getActivityClassName(int index, ActivityInfo activityInfo) {
        boolean portrait = isPortrait(activityInfo);
        boolean landscape = isLandscape(activityInfo);
        // 0x400000: ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE
        boolean pip = (activityInfo.flags & 0x400000) != 0;
        boolean isTransparentOrFloating = isTranslucentOrFloating(activityInfo);
        // The forced orientation from the configuration is checked first: 1 selects the PiP
        // portrait stub and 0 keeps the "ActivityPIPLandscape" default, so the activity's own
        // attributes only decide the suffix for other values.
        ConfigurationContext configurationContext = ConfigurationManager.getDefault().getConfiguration();
        int forceOrientation = configurationContext.getForceOrientation();
        boolean forcePictureInPicture = configurationContext.isForcePictureInPicture();
        String suffix = "ActivityPIPLandscape";
        if (1 == forceOrientation) {
            int i2 = stateE + 27;
            stateD3 = i2 % 128;
            if (i2 % 2 != 0) {
                int crash = 15 / 0;
            }
            suffix = "ActivityPIPPortrait";
        } else if (forceOrientation != 0) {
            // Without PiP from either the flag or the configuration, translucent or floating
            // themes go to dialog stubs before orientation is considered, e.g. a translucent
            // landscape activity gets "ActivityDialogLandscape", not "ActivityLandscape"; an
            // activity that is neither portrait nor landscape gets plain "Activity".
            if (!pip && !forcePictureInPicture) {
                if (isTransparentOrFloating) {
                    suffix = landscape ? "ActivityDialogLandscape" : "ActivityDialog";
                } else if (portrait) {
                    suffix = "ActivityPortrait";
                } else if (landscape) {
                    int i3 = stateD3 + 37;
                    stateE = i3 % 128;
                    suffix = "ActivityLandscape";
                } else {
                    suffix = "Activity";
                }
            } else if (!portrait) {
                if (!landscape) {
                    suffix = "ActivityPIP";
                }
            } else {
                int i4 = stateD3 + 23;
                stateE = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                suffix = "ActivityPIPPortrait";
            }
        }
        return "com.calvitia.sdk.proxy.ComponentProxyStubs$" + suffix + formatHex(index);
    }

    /**
     * Any nonzero foreground picks the ForegroundService stub and zero the plain Service stub,
     * both with the same hex suffix, e.g. index 2 gives "...$ForegroundService02" or
     * "...$Service02"; pid does not affect the name.
     */
    public static String getServiceClassName(int index, int pid, int foreground) {
        int i = stateE + 75;
        stateD3 = i % 128;
        if (foreground != 0) {
            return "com.calvitia.sdk.proxy.ComponentProxyStubs$ForegroundService" + formatHex(index);
        }
        String className = "com.calvitia.sdk.proxy.ComponentProxyStubs$Service" + formatHex(index);
        int i2 = stateD3 + 65;
        stateE = i2 % 128;
        return className;
    }

    /**
     * Per-index authorities append the hex index with no separator, e.g. host "a.b" and index 5
     * give "a.b.calvitia.stub.provider05".
     */
    public static String getAuthority() {
        String fakeName = ContextHolder.getHostPackageName();
        int i = stateD3;
        stateE = (i + 125) % 128;
        if ((i % 2 == 0 ? (char) 20 : (char) 6) != 6) {
            // The base authority is the host package name from ContextHolder followed by
            // ".calvitia.stub.provider"; getAuthorityForIndex and getStubUri append to this value.
            return fakeName + ".calvitia.stub.provider";
        }
        throw null;
    }

    /**
     * Appends formatHex(index) directly to getAuthority(), so index 255 ends the authority in "ff"
     * and index 256 in "100".
     */
    public static String getAuthorityForIndex(int index) {
        StringBuilder sb = new StringBuilder();
        sb.append(getAuthority());
        String formatHexIndex = formatHex(index);
        int i = stateE;
        stateD3 = (i + 109) % 128;
        if ((i % 2 != 0 ? 'N' : 'p') == 'N') {
            sb.append(formatHexIndex);
            return sb.toString();
        }
        throw null;
    }

    public static Uri getStubUri(int index) {
        Uri parse = Uri.parse("content://" + getAuthorityForIndex(index));
        int i = stateE + 93;
        stateD3 = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return parse;
    }

    public static Uri getStubUriForPackage(int index, String packageName) {
        String format = "content://" + getAuthorityForPackage(index, packageName);
        Uri parse = Uri.parse(format);
        int i = stateD3 + 65;
        stateE = i % 128;
        if (i % 2 != 0) {
            return parse;
        }
        throw null;
    }

    /**
     * Same shape as getAuthorityForIndex, but the prefix comes from getHostAuthority(packageName),
     * so the authority follows the host package that VirtualPackageManager assigns to that package
     * instead of the current host.
     */
    public static String getAuthorityForPackage(int index, String packageName) {
        String hostAuthority = getHostAuthority(packageName);
        StringBuilder sb = new StringBuilder();
        String formatHexIndex = formatHex(index);
        int i = stateE;
        stateD3 = (i + 107) % 128;
        int i2 = i % 2;
        sb.append(hostAuthority);
        sb.append(formatHexIndex);
        return sb.toString();
    }

    /**
     * Builds the package-specific base authority without any index: the mapped host package name
     * plus ".calvitia.stub.provider".
     */
    public static String getHostAuthority(String packageName) {
        StringBuilder sb2 = new StringBuilder();
        String hostPackageName = VirtualPackageManager.getDefault().getHostPackageName(packageName);
        sb2.append(hostPackageName);
        sb2.append(".calvitia.stub.provider");
        String sb = sb2.toString();
        int i = stateE + 107;
        stateD3 = i % 128;
        if (i % 2 == 0) {
            return sb;
        }
        throw null;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or for text that is not a number in
     * the chosen radix.
     */
    public static int parseHexIndex(String hexIndex) {
        int i = stateD3 + 113;
        stateE = i % 128;
        int radix = i % 2 == 0 ? 126 : 16;
        return Integer.parseInt(hexIndex, radix);
    }

    public static String formatHex(int index) {
        int i = stateE + 53;
        stateD3 = i % 128;
        // "%02x" pads to two lowercase hex digits but never truncates: 10 gives "0a", 255 gives
        // "ff", 256 gives "100", and a negative index such as -1 prints its 32-bit
        // two's-complement form "ffffffff".
        return String.format("%02x", Integer.valueOf(index));
    }

    /**
     * screenOrientation values 1 and 12 count as portrait whichever branch runs; a few other
     * values also return true, and every value not matched returns false.
     */
    public static boolean isPortrait(ActivityInfo activityInfo) {
        int i = activityInfo.screenOrientation;
        if (i != 1) {
            int i2 = stateD3 + 105;
            stateE = i2 % 128;
            if (i2 % 2 == 0 ? i != 80 : i != 7) {
                int i3 = stateE + 49;
                stateD3 = i3 % 128;
                if ((i3 % 2 == 0 ? i != 9 : i != 25) && i != 12) {
                    stateD3 = (stateE + 109) % 128;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Treats screenOrientation values 0, 6, 8 and 11 as landscape and returns false for any other
     * value.
     */
    public static boolean isLandscape(ActivityInfo activityInfo) {
        int i = stateD3 + 111;
        stateE = i % 128;
        int i2 = activityInfo.screenOrientation;
        if (i % 2 != 0) {
            if (i2 != 0) {
                stateD3 = (stateE + 13) % 128;
                if (i2 != 6) {
                    stateE = (stateD3 + 91) % 128;
                    if (i2 != 8) {
                        stateD3 = (stateE + 105) % 128;
                        if (i2 != 11) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        throw null;
    }

    /**
     * Loads the activity's theme attributes for the internal Window styleable through
     * ResourcesCache, keyed by package name and theme id, and returns true if the theme is
     * floating, translucent or shows the wallpaper.
     */
    public static boolean isTranslucentOrFloating(ActivityInfo activityInfo) {
        stateE = (stateD3 + 61) % 128;
        boolean isTranslucent = false;
        boolean isFloating = false;
        boolean showWallpaper = false;
        try {
            int[] att = com.calvitia.sdk.reflect.com.android.internal.R.styleable.Window.get();

            int isTranslucentId = com.calvitia.sdk.reflect.com.android.internal.R.styleable.Window_windowIsTranslucent.get();
            int isFloatingId = com.calvitia.sdk.reflect.com.android.internal.R.styleable.Window_windowIsFloating.get();
            int showWallpaperId = com.calvitia.sdk.reflect.com.android.internal.R.styleable.Window_windowShowWallpaper.get();
            ResourcesCache.StyledAttributes typedArray = ResourcesCache.getInstance().obtainTypedAttributes(activityInfo.packageName, activityInfo.theme, att);
            // A null result or a null TypedArray leaves all three flags false, so the activity
            // counts as opaque and is not routed to a dialog stub.
            if (typedArray != null && typedArray.typedArray != null) {
                showWallpaper = typedArray.typedArray.getBoolean(showWallpaperId, false);
                isTranslucent = typedArray.typedArray.getBoolean(isTranslucentId, false);
                isFloating = typedArray.typedArray.getBoolean(isFloatingId, false);
                int i = stateE + 97;
                stateD3 = i % 128;
            }
        } catch (Throwable th) {
            // A Throwable from the reflected lookups or the attribute loading is logged and not
            // rethrown; the result then comes from whichever flags were already set.
            Logger.logError(th);
        }
        if (!isFloating && !isTranslucent) {
            stateE = (stateD3 + 107) % 128;
            if (!showWallpaper) {
                return false;
            }
        }
        return true;
    }
}
