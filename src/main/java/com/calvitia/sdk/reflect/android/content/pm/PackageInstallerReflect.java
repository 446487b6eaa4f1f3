package com.calvitia.sdk.reflect.android.content.pm;

import android.content.pm.DataLoaderParams;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefObject;

/**
 * The install session records of android.content.pm.PackageInstaller. Fields a platform lacks
 * stay null.
 */
public class PackageInstallerReflect {
    // android.content.pm.PackageInstaller
    public static Class<?> TYPE = RefClass.init(PackageInstallerReflect.class, "android.content.pm.PackageInstaller");

    public static class SessionParamsRef {
        // android.content.pm.PackageInstaller$SessionParams
        public static Class<?> TYPE = RefClass.init(SessionParamsRef.class, "android.content.pm.PackageInstaller$SessionParams");
        public static RefObject<String> abiOverride;
        public static RefObject<Bitmap> appIcon;
        public static RefObject<Long> appIconLastModified;
        public static RefObject<String> appLabel;
        public static RefObject<String> appPackageName;
        public static RefObject<Integer> installFlags;
        public static RefObject<Integer> installLocation;
        public static RefObject<Integer> mode;
        public static RefObject<Uri> originatingUri;
        public static RefObject<Uri> referrerUri;
        public static RefObject<Long> sizeBytes;
        public static RefObject<Object> grantedRuntimePermissions;
        public static RefObject<Boolean> isMultiPackage;
        public static RefObject<String> volumeUuid;
    }

    public static class LegacySessionParamsRef {
        // android.content.pm.PackageInstaller$SessionParams
        public static Class<?> TYPE = RefClass.init(LegacySessionParamsRef.class, "android.content.pm.PackageInstaller$SessionParams");
        public static RefObject<String> abiOverride;
        public static RefObject<Bitmap> appIcon;
        public static RefObject<Long> appIconLastModified;
        public static RefObject<String> appLabel;
        public static RefObject<String> appPackageName;
        public static RefObject<Integer> installFlags;
        public static RefObject<Integer> installLocation;
        public static RefObject<Integer> mode;
        public static RefObject<Uri> originatingUri;
        public static RefObject<Uri> referrerUri;
        public static RefObject<Long> sizeBytes;
    }

    public static class SessionParamsStagedRef {
        // android.content.pm.PackageInstaller$SessionParams
        public static Class<?> TYPE = RefClass.init(SessionParamsStagedRef.class, "android.content.pm.PackageInstaller$SessionParams");
        public static RefObject<Boolean> isStaged;
    }

    public static class DataLoaderParamsRef {
        // android.content.pm.PackageInstaller$SessionParams
        public static Class<?> TYPE = RefClass.init(DataLoaderParamsRef.class, "android.content.pm.PackageInstaller$SessionParams");
        public static RefObject<DataLoaderParams> dataLoaderParams;
    }

    public static class SessionInfoRef {
        // android.content.pm.PackageInstaller$SessionInfo
        public static Class<?> TYPE = RefClass.init(SessionInfoRef.class, "android.content.pm.PackageInstaller$SessionInfo");
        public static RefConstructor<Object> ctor;
        public static RefObject<Object> active;
        public static RefObject<Object> appIcon;
        public static RefObject<Object> appLabel;
        public static RefObject<Object> appPackageName;
        public static RefObject<Object> installReason;
        public static RefObject<Object> installerPackageName;
        public static RefObject<Object> isCommitted;
        public static RefObject<Object> isMultiPackage;
        public static RefObject<Object> isStaged;
        public static RefObject<Object> mode;
        public static RefObject<Object> parentSessionId;
        public static RefObject<Object> progress;
        public static RefObject<Object> resolvedBaseCodePath;
        public static RefObject<Object> sealed;
        public static RefObject<Object> sessionId;
        public static RefObject<Object> sizeBytes;
    }
}
