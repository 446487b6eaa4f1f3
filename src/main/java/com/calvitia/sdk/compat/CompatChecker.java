package com.calvitia.sdk.compat;

import android.os.Build;

/**
 * Platform checks: which framework shape (hidden interfaces, argument lists, fields) the running
 * Android version has.
 */
public class CompatChecker {
    private static final int SDK = Build.VERSION.SDK_INT;

    public static boolean isAtLeastN() {
        return SDK >= 24;
    }

    public static boolean isAtLeastO() {
        return SDK >= 26;
    }

    public static boolean isOreoOrLater() {
        return SDK >= 26;
    }

    public static boolean isAtLeastP() {
        return SDK >= 28;
    }

    public static boolean isAtLeastQ() {
        return SDK >= 29;
    }

    public static boolean isAtLeastR() {
        return SDK >= 30;
    }

    public static boolean isAtLeastS() {
        return SDK >= 31;
    }

    public static boolean isAndroidS() {
        return SDK >= 31;
    }

    public static boolean isAtLeastT() {
        return SDK >= 33;
    }

    public static boolean isAtLeastU() {
        return SDK >= 34;
    }

    /** Key of the platform a parcelled package blob was written on; a blob under another key is stale. */
    public static String getSdkIntKey() {
        return SDK + "_" + Build.VERSION.INCREMENTAL;
    }

    /** Activity lifecycle calls go through IActivityClientController (Android 12). */
    public static boolean hasActivityClientController() {
        return SDK >= 31;
    }

    public static boolean usesActivityClientController() {
        return SDK >= 31;
    }

    /** ActivityThread receives ClientTransaction messages instead of LAUNCH_ACTIVITY (Android 9). */
    public static boolean hasClientTransaction() {
        return SDK >= 28;
    }

    public static boolean usesClientTransaction() {
        return SDK >= 28;
    }

    /** getContentProvider takes the calling package (Android 10). */
    public static boolean hasCallingPackageArg() {
        return SDK >= 29;
    }

    public static boolean usesCallingPackageArg() {
        return SDK >= 29;
    }

    public static boolean isNewProviderApi() {
        return SDK >= 29;
    }

    /** startActivity and the like take a calling feature id (Android 11). */
    public static boolean hasExtraArg() {
        return SDK >= 30;
    }

    public static boolean isNewerPlatform() {
        return SDK >= 30;
    }

    /** IShortcutService answers through an AndroidFuture argument (Android 12). */
    public static boolean hasFutureArgs() {
        return SDK >= 31;
    }

    public static boolean isLegacyMode() {
        return hasFutureArgs();
    }

    /** com.android.internal.infra.AndroidFuture exists (Android 11). */
    public static boolean isAndroidFutureAvailable() {
        return SDK >= 30;
    }

    public static boolean supportsFuture() {
        return isAndroidFutureAvailable();
    }

    /** registerReceiverWithFeature takes a receiver id (Android 12). */
    public static boolean hasReceiverIdArg() {
        return SDK >= 31;
    }

    public static boolean r() {
        return SDK >= 31;
    }

    /** ContentProviderOperation keeps its values in an ArrayMap (Android 11). */
    public static boolean q() {
        return SDK >= 30;
    }

    /** requestNetwork takes the uid first (Android 12). */
    public static boolean hasShiftedRequestArgs() {
        return SDK >= 31;
    }

    public static boolean usesShiftedNetworkArgs() {
        return SDK >= 31;
    }

    public static boolean isNetworkRequestSupported() {
        return SDK >= 31;
    }

    public static boolean supportsVirtualNetwork() {
        return SDK >= 31;
    }

    /** AttributionSource arguments (Android 12). */
    public static boolean isSupported() {
        return SDK >= 31;
    }

    public static boolean isAttributionSourceSupported() {
        return SDK >= 31;
    }

    public static boolean supportsAttributionSource() {
        return SDK >= 31;
    }

    /** Implicit broadcasts are not yet restricted (before Android 8). */
    public static boolean isCompatible() {
        return SDK < 26;
    }

    public static boolean isCompatMode() {
        return SDK < 26;
    }

    public static boolean isCompatEnabled() {
        return SDK >= 26;
    }

    /** Settings.Config exists (Android 10). */
    public static boolean isConfigSupported() {
        return SDK >= 29;
    }

    /** ActivityManager.PendingIntentInfo (Android 11). */
    public static boolean isCreatorInfoSupported() {
        return SDK >= 30;
    }

    public static boolean isUriConvertSupported() {
        return SDK >= 29;
    }

    /** TaskDescription takes an Icon (Android 11). */
    public static boolean isIconTaskDescriptionApi() {
        return SDK >= 30;
    }

    /** LocationRequest carries a WorkSource and provider of its own (Android 12). */
    public static boolean isModernPlatform() {
        return SDK >= 31;
    }

    public static boolean isNewerSdk() {
        return SDK >= 31;
    }

    public static boolean isNewPlatform() {
        return SDK >= 30;
    }

    public static boolean isOldPlatform() {
        return SDK < 26;
    }

    public static boolean needsBinderProxyHook() {
        return SDK >= 30;
    }

    /** FLAG_CANCEL_CURRENT senders are cancelled before they are made again (Android 12). */
    public static boolean needsCancelBeforeRecreate() {
        return SDK >= 31;
    }

    /** Notifications take no Icon small icon before Android 6. */
    public static boolean needsLargeIcon() {
        return SDK < 23;
    }

    public static boolean needsSharedLibFix() {
        return SDK >= 26;
    }

    /** ApplicationInfo.sharedLibraryInfos (Android 10). */
    public static boolean needsSharedLibraryInfo() {
        return SDK >= 29;
    }

    /** PendingIntents must say mutable or immutable (Android 12). */
    public static boolean requiresMutabilityFlag() {
        return SDK >= 31;
    }

    public static boolean shouldFinishActivity() {
        return SDK >= 21;
    }

    /** getAllPendingJobs answers a ParceledListSlice (Android 10). */
    public static boolean shouldWrapList() {
        return SDK >= 29;
    }

    public static boolean skipFinishArgsPatch() {
        return SDK < 24;
    }

    /** Account visibility (Android 8). */
    public static boolean supportsAccountVisibility() {
        return SDK >= 26;
    }

    /** Notification channels (Android 8). */
    public static boolean supportsChannels() {
        return SDK >= 26;
    }

    public static boolean supportsNotificationSettings() {
        return SDK >= 26;
    }

    /** Conversation channels (Android 11). */
    public static boolean supportsConversations() {
        return SDK >= 30;
    }

    /** PropertyInvalidatedCache (Android 11). */
    public static boolean supportsPropertyCache() {
        return SDK >= 30;
    }

    public static boolean supportsPropertyCacheName() {
        return SDK >= 31;
    }

    /** PackageParser keeps SigningDetails (Android 9). */
    public static boolean usesSigningDetails() {
        return SDK >= 28;
    }
}
