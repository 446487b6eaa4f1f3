/*
 * Builds the class names of stub components and the authorities and URIs of stub content
 * providers, each ending in a hex index of at least two digits. getActivityStubName picks an
 * activity stub variant from the activity's orientation, window translucency and flags, together
 * with the default configuration's forced orientation and picture-in-picture setting.
 * getServiceStubName picks a plain or a foreground service stub. Authorities take one of two
 * roots: the host package name looked up for a given package, or this app's own package name.
 * Either root is followed by ".calvitia.stub.provider" and the hex index, and parseHex reads such
 * an index back.
 */
package com.calvitia.sdk.proxy;

import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.reflect.com.android.internal.InternalResources.WindowAttrRefs;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.activity.ResourcesCache;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

public final class ComponentStubNames {

    public static final int DEFAULT_INDEX = 1;
    public static final int MAX_STUB_COUNT = 100;
    public static final int NO_INDEX = -1;
    // Counters that steer the branches below
    public static int branchState;
    public static int branchSalt = 1;

    /**
     * Example: index 10 for a non-translucent activity with no fixed orientation, no flag and no
     * forced setting returns "com.calvitia.sdk.proxy.ComponentProxyStubs$Activity0a".
     */
    public static String getActivityStubName(int i, ActivityInfo activityInfo) {
        String str;
        boolean portrait = isPortraitOrientation(activityInfo);
        boolean orientationFixed = isOrientationFixed(activityInfo);
        // Flag 0x400000 sends the activity to a picture-in-picture stub
        boolean hasFlag;
        if ((activityInfo.flags & 0x400000) != 0) {
            int i2 = branchSalt + 67;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            hasFlag = true;
        } else {
            hasFlag = false;
        }
        boolean isTranslucentWindow = isTranslucentWindow(activityInfo);
        ConfigurationContext configuration = ConfigurationManager.getDefault().getConfiguration();
        int forceOrientation = configuration.getForceOrientation();
        boolean isForcePictureInPicture = configuration.isForcePictureInPicture();
        // A forced orientation of 1 or 0 overrides every attribute of the activity, translucency
        // included.
        if (forceOrientation == 1) {
            str = "ActivityPIPPortrait";
        } else if (forceOrientation == 0) {
            str = "ActivityPIPLandscape";
        } else if (!hasFlag && !isForcePictureInPicture) {
            // Translucency is tested before portrait, so a translucent portrait activity gets a
            // Dialog stub rather than ActivityPortrait.
            if (isTranslucentWindow) {
                int i4 = branchState + 37;
                branchSalt = i4 % 128;
                int i5 = i4 % 2;
                str = orientationFixed ? "ActivityDialogLandscape" : "ActivityDialog";
            } else {
                // Portrait is tested before orientationFixed, so a portrait activity never reaches
                // the Landscape variant here.
                if (portrait) {
                    str = "ActivityPortrait";
                } else {
                    if (orientationFixed) {
                        int i6 = branchSalt + 107;
                        branchState = i6 % 128;
                        int i7 = i6 % 2;
                        str = "ActivityLandscape";
                    } else {
                        str = "Activity";
                    }
                }
            }
        } else if (!portrait) {
            // Reached when the flag is set or picture-in-picture is forced, and neither forced
            // orientation 1 nor 0 applies.
            str = orientationFixed ? "ActivityPIPLandscape" : "ActivityPIP";
        } else {
            int i8 = branchState + 49;
            branchSalt = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = 83 / 0;
            }
            str = "ActivityPIPPortrait";
        }
        return "com.calvitia.sdk.proxy.ComponentProxyStubs$" + str + toHex(i);
    }

    /**
     * Reads windowIsTranslucent, windowIsFloating and windowShowWallpaper from the activity's
     * theme through ResourcesCache and returns true if any of them is true. If the attributes
     * cannot be read (a null result, a null typedArray, or any Throwable, which is logged), all
     * three stay false and the result is false.
     */
    public static boolean isTranslucentWindow(ActivityInfo activityInfo) {
        int i = branchState + 19;
        branchSalt = i % 128;
        int i2 = i % 2;
        boolean floating = false;
        boolean showWallpaper = false;
        boolean translucent = false;
        try {
            int[] windowAttrs = WindowAttrRefs.Window.get();
            int translucentIndex = WindowAttrRefs.Window_windowIsTranslucent.get();
            int floatingIndex = WindowAttrRefs.Window_windowIsFloating.get();
            int wallpaperIndex = WindowAttrRefs.Window_windowShowWallpaper.get();
            ResourcesCache.ThemeAttributes styleable = ResourcesCache.getInstance().obtainStyledAttributes2(activityInfo.packageName, activityInfo.theme, windowAttrs);
            // The ternary is 21 exactly when styleable is non-null, so this tests for a non-null
            // result that carries a typedArray.
            if ((styleable != null ? 21 : 9) != 9 && styleable.typedArray != null) {
                int i7 = branchState + 109;
                branchSalt = i7 % 128;
                int i8 = i7 % 2;
                showWallpaper = styleable.typedArray.getBoolean(wallpaperIndex, false);
                translucent = styleable.typedArray.getBoolean(translucentIndex, false);
                floating = styleable.typedArray.getBoolean(floatingIndex, false);
            }
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        if (!floating) {
            int i3 = branchState + 95;
            int i4 = i3 % 128;
            branchSalt = i4;
            int i5 = i3 % 2;
            if (!translucent) {
                if (!showWallpaper) {
                    return false;
                }
                i4 += 113;
                branchState = i4 % 128;
                int i6 = i4 % 2;
            }
        }
        return true;
    }

    public static Uri buildProviderUri(int i, String str) {
        Uri parse = Uri.parse("content://" + buildProviderAuthority(i, str));
        int r4 = branchSalt + 121;
        branchState = r4 % 128;
        int i2 = r4 % 2;
        return parse;
    }

    /**
     * "%02x" pads to at least two lowercase hex digits: 5 becomes "05" and 255 becomes "ff". 256
     * becomes "100", so indices above 255 widen the suffix. A negative value prints as eight
     * two's-complement digits, so -1 becomes "ffffffff".
     */
    public static String toHex(int i) {
        int i2 = branchState + 61;
        branchSalt = i2 % 128;
        int i3 = i2 % 2;
        String format = String.format("%02x", new Object[]{Integer.valueOf(i)});
        int i4 = branchState + 19;
        branchSalt = i4 % 128;
        if (i4 % 2 != 0) {
            return format;
        }
        Object obj = null;
        obj.hashCode();
        return format;
    }

    /**
     * A zero i3 selects a Service stub and any other value selects a ForegroundService stub; i2 is
     * not read.
     */
    public static String getServiceStubName(int i, int i2, int i3) {
        int i5 = branchSalt + 119;
        branchState = i5 % 128;
        int i6 = 0;
        if (i5 % 2 != 0) {
            i6 = 1;
        }
        if (i6 != 1) {
            if ((i3 != 0 ? (char) 6 : 'Z') == 'Z') {
                return "com.calvitia.sdk.proxy.ComponentProxyStubs$Service" + toHex(i);
            }
        } else {
            int i9 = 14 / 0;
            if (i3 == 0) {
                return "com.calvitia.sdk.proxy.ComponentProxyStubs$Service" + toHex(i);
            }
        }
        String str = "com.calvitia.sdk.proxy.ComponentProxyStubs$ForegroundService" + toHex(i);
        int i7 = branchState + 45;
        branchSalt = i7 % 128;
        int i8 = i7 % 2;
        return str;
    }

    /**
     * Treats screenOrientation 0, 6 and 11 as fixed, along with the further code compared in the
     * last test; every other value returns false.
     */
    public static boolean isOrientationFixed(ActivityInfo activityInfo) {
        int i2 = branchState + 57;
        int i = i2 % 128;
        branchSalt = i;
        int screenOrientation = activityInfo.screenOrientation;
        if (i2 % 2 == 0) {
            int i3 = 65 / 0;
            if (screenOrientation == 0) {
                return true;
            }
        } else if (screenOrientation == 0) {
            return true;
        }
        if (screenOrientation != 6) {
            i += 17;
            branchState = i % 128;
            if ((i % 2 != 0 ? screenOrientation != 70 : screenOrientation != 8) && screenOrientation != 11) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses this app's own authority (getProviderAuthoritySuffix) rather than the host package of
     * another package.
     */
    public static Uri buildStubUri(int i) {
        Uri parse = Uri.parse("content://" + getProviderAuthoritySuffix(i));
        int i2 = branchSalt + 103;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return parse;
    }

    /**
     * The root is the host package name that PackageManagerService reports for str, not str
     * itself.
     */
    public static String getProviderAuthority(String str) {
        String str2 = PackageManagerService.getDefault().getHostPackageName(str) + ".calvitia.stub.provider";
        int i = branchState + 83;
        branchSalt = i % 128;
        if (i % 2 != 0) {
            return str2;
        }
        Object obj = null;
        obj.hashCode();
        return str2;
    }

    /**
     * The index follows the authority with no separator, so index 12 ends in
     * ".calvitia.stub.provider0c".
     */
    public static String buildProviderAuthority(int i, String str) {
        String str2 = getProviderAuthority(str) + toHex(i);
        int i2 = branchState + 27;
        branchSalt = i2 % 128;
        if (i2 % 2 != 0) {
            return str2;
        }
        Object obj = null;
        obj.hashCode();
        return str2;
    }

    /**
     * Returns true for screenOrientation 7, 9 and 12 and for the code compared first; every other
     * value returns false.
     */
    public static boolean isPortraitOrientation(ActivityInfo activityInfo) {
        int i2 = branchState + 105;
        int i = i2 % 128;
        branchSalt = i;
        int screenOrientation = activityInfo.screenOrientation;
        if ((i2 % 2 != 0 ? screenOrientation != 1 : screenOrientation != 0)
                && screenOrientation != 7 && screenOrientation != 9) {
            if (screenOrientation != 12) {
                return false;
            }
            i += 39;
            branchState = i % 128;
            int i3 = i % 2;
        }
        return true;
    }

    /**
     * Reverses toHex for non-negative indices, so "0a" gives 10. Integer.parseInt throws
     * NumberFormatException on empty or non-hex text, and "ffffffff" is above the int range, so
     * toHex(-1) cannot be read back.
     */
    public static int parseHex(String str) {
        int i = branchState + 33;
        branchSalt = i % 128;
        int i2 = i % 2;
        int parsed = Integer.parseInt(str, 16);
        int i3 = branchState + 99;
        branchSalt = i3 % 128;
        int i4 = i3 % 2;
        return parsed;
    }

    /**
     * Rooted at this app's own package name, unlike getProviderAuthority, which looks up a host
     * package.
     */
    public static String getHostProviderAuthority() {
        String str = AppContext.getPackageName() + ".calvitia.stub.provider";
        int r1 = branchState + 29;
        branchSalt = r1 % 128;
        if (r1 % 2 != 0) {
            return str;
        }
        int i = 48 / 0;
        return str;
    }

    /**
     * Returns the whole authority, the host root plus the hex index, and buildStubUri turns that
     * into a URI.
     */
    public static String getProviderAuthoritySuffix(int i) {
        String str = getHostProviderAuthority() + toHex(i);
        int i3 = branchState + 37;
        branchSalt = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }
}
