/*
 * Mirrors the platform PackageInstaller.SessionParams as a Parcelable so install-session settings
 * can be passed between processes and rebuilt on the other side. fromPlatformParams reads a
 * platform object field by field through reflection, toPlatformParams writes the fields back onto
 * a new platform object, and writeToParcel plus the parcel constructor carry the same fields
 * through a Parcel in a fixed order. Each conversion chooses, by SDK level, between
 * SessionParamsRef with the newer optional fields and LegacySessionParamsRef with only the core
 * fields. Optional fields are handled only when their reflective handle is non-null or DeviceUtils
 * reports permission-state support.
 */
package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.pm.DataLoaderParams;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.pm.PackageInstallerReflect;
import com.calvitia.sdk.utils.DeviceUtils;

public class SessionParams implements Parcelable {
    // Flow-state counters; the branches they guard are never taken.
    public static int flowStateA;
    public static int flowStateB = 1;
    public static final int UNSET_VALUE = -1;
    public static final int INSTALL_MODE_FULL = 1;
    public static final int INSTALL_MODE_INHERIT = 2;
    public static final int FLAG_128 = 128;
    public static final int FLAG_4096 = 4096;

    public int mode;
    public int installFlags;
    /**
     * These defaults (installLocation 1, sizeBytes -1, appIconLastModified -1) matter only for
     * objects built with the int constructor; the parcel constructor replaces them with the values
     * it reads.
     */
    public int installLocation = 1;
    public long sizeBytes = -1;
    public String appPackageName;
    public Bitmap appIcon;
    public String appLabel;
    public long appIconLastModified = -1;
    public Uri originatingUri;
    public Uri referrerUri;
    public String abiOverride;
    public String volumeUuid;
    /**
     * Filled only when the grantedRuntimePermissions handle exists; otherwise permissionStates may
     * be used instead, as chosen in fromPlatformParams.
     */
    public String[] grantedRuntimePermissions;
    public DataLoaderParams dataLoaderParams;
    public boolean isStaged;
    public boolean isMultiPackage;
    /**
     * Map from permission name to an Integer state, taken from the platform's hidden
     * mPermissionStates field; it stays null unless permission states are supported and the map
     * was copied or read.
     */
    public ArrayMap<String, Integer> permissionStates;

    /**
     * Parcelable factory: createFromParcel goes through parseParams to the parcel constructor, and
     * newArray goes through newParamsArray to a plain array of the requested length.
     */
    public static final Creator<SessionParams> CREATOR = new Creator<SessionParams>() {
        public static int flowStateA;
        public static int flowStateB = 1;

        @Override
        public SessionParams createFromParcel(Parcel source) {
            int i = flowStateB + 117;
            flowStateA = i % 128;
            int i1 = i % 2;
            SessionParams params = parseParams(source);
            int i2 = flowStateA + 65;
            flowStateB = i2 % 128;
            if (i2 % 2 == 0) {
                int result = 87 / 0;
            }
            return params;
        }

        @Override
        public SessionParams[] newArray(int size) {
            int i = flowStateA + 5;
            flowStateB = i % 128;
            int i1 = i % 2;
            SessionParams[] newParamsArray = newParamsArray(size);
            int i2 = flowStateA + 1;
            flowStateB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return newParamsArray;
        }

        public SessionParams[] newParamsArray(int size) {
            int i = flowStateB + 57;
            int i2 = i % 128;
            flowStateA = i2;
            int i3 = i % 2 != 0 ? 0 : 1;
            SessionParams[] sessionParamsArr = new SessionParams[size];
            if (i3 != 1) {
                int result = 55 / 0;
            }
            i2 += 39;
            flowStateB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return sessionParamsArr;
        }

        public SessionParams parseParams(Parcel source) {
            SessionParams sessionParams = new SessionParams(source);
            int i = flowStateB + 11;
            flowStateA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return sessionParams;
        }
    };

    static {
        int i = flowStateA + 7;
        flowStateB = i % 128;
        int i1 = i % 2;
    }

    /**
     * Only mode is set; every other field keeps its declared default until a caller or a
     * conversion fills it.
     */
    public SessionParams(int mode) {
        this.mode = mode;
    }

    /**
     * Reads each field of the platform object through reflection into a new instance. The SDK
     * check selects the reflection table: from API 23 the SessionParamsRef handles plus optional
     * extras, below it the LegacySessionParamsRef handles for the core fields only, so volumeUuid,
     * permissions, staging, multi-package and data-loader fields keep their defaults on older
     * platforms.
     */
    public static SessionParams fromPlatformParams(PackageInstaller.SessionParams params) {
        SessionParams sessionParams;
        if (Build.VERSION.SDK_INT >= 23) {
            sessionParams = new SessionParams(PackageInstallerReflect.SessionParamsRef.mode.get(params));
            sessionParams.installFlags = PackageInstallerReflect.SessionParamsRef.installFlags.get(params);
            sessionParams.installLocation = PackageInstallerReflect.SessionParamsRef.installLocation.get(params);
            sessionParams.sizeBytes = PackageInstallerReflect.SessionParamsRef.sizeBytes.get(params);
            sessionParams.appPackageName = PackageInstallerReflect.SessionParamsRef.appPackageName.get(params);
            sessionParams.appIcon = PackageInstallerReflect.SessionParamsRef.appIcon.get(params);
            sessionParams.appLabel = PackageInstallerReflect.SessionParamsRef.appLabel.get(params);
            sessionParams.appIconLastModified = PackageInstallerReflect.SessionParamsRef.appIconLastModified.get(params);
            sessionParams.originatingUri = PackageInstallerReflect.SessionParamsRef.originatingUri.get(params);
            sessionParams.referrerUri = PackageInstallerReflect.SessionParamsRef.referrerUri.get(params);
            sessionParams.abiOverride = PackageInstallerReflect.SessionParamsRef.abiOverride.get(params);
            sessionParams.volumeUuid = PackageInstallerReflect.SessionParamsRef.volumeUuid.get(params);
            // Runtime permissions are copied in one of two forms: the string array when its handle
            // exists, else the permission-state map when the device supports it, and neither when
            // both are absent.
            if (PackageInstallerReflect.SessionParamsRef.grantedRuntimePermissions != null) {
                int i = flowStateA + 109;
                flowStateB = i % 128;
                int i1 = i % 2;
                sessionParams.grantedRuntimePermissions = (String[]) PackageInstallerReflect.SessionParamsRef.grantedRuntimePermissions.get(params);
                int i2 = flowStateB + 61;
                flowStateA = i2 % 128;
                int i3 = i2 % 2;
            } else if (DeviceUtils.supportsPermissionStates()) {
                // Without grantedRuntimePermissions, permission states live in the hidden mPermissionStates map
                sessionParams.permissionStates = (ArrayMap<String, Integer>) ReflectUtils.getObjectField(params, "mPermissionStates");
            }
            // isMultiPackage, isStaged and dataLoaderParams are copied only when their handle is
            // present; otherwise they stay false or null.
            if (PackageInstallerReflect.SessionParamsRef.isMultiPackage != null) {
                int i = flowStateB + 83;
                flowStateA = i % 128;
                int i1 = i % 2;
                sessionParams.isMultiPackage = PackageInstallerReflect.SessionParamsRef.isMultiPackage.get(params);
            }
            if (PackageInstallerReflect.SessionParamsStagedRef.isStaged != null) {
                int i = flowStateB + 35;
                flowStateA = i % 128;
                if (i % 2 != 0) {
                    sessionParams.isStaged = PackageInstallerReflect.SessionParamsStagedRef.isStaged.get(params);
                    int result = 31 / 0;
                } else {
                    sessionParams.isStaged = PackageInstallerReflect.SessionParamsStagedRef.isStaged.get(params);
                }
            }
            if (PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams != null) {
                sessionParams.dataLoaderParams = PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams.get(params);
                int i = flowStateB + 63;
                flowStateA = i % 128;
                int i1 = i % 2;
            }
        } else {
            sessionParams = new SessionParams(PackageInstallerReflect.LegacySessionParamsRef.mode.get(params));
            sessionParams.installFlags = PackageInstallerReflect.LegacySessionParamsRef.installFlags.get(params);
            sessionParams.installLocation = PackageInstallerReflect.LegacySessionParamsRef.installLocation.get(params);
            sessionParams.sizeBytes = PackageInstallerReflect.LegacySessionParamsRef.sizeBytes.get(params);
            sessionParams.appPackageName = PackageInstallerReflect.LegacySessionParamsRef.appPackageName.get(params);
            sessionParams.appIcon = PackageInstallerReflect.LegacySessionParamsRef.appIcon.get(params);
            sessionParams.appLabel = PackageInstallerReflect.LegacySessionParamsRef.appLabel.get(params);
            sessionParams.appIconLastModified = PackageInstallerReflect.LegacySessionParamsRef.appIconLastModified.get(params);
            sessionParams.originatingUri = PackageInstallerReflect.LegacySessionParamsRef.originatingUri.get(params);
            sessionParams.referrerUri = PackageInstallerReflect.LegacySessionParamsRef.referrerUri.get(params);
            sessionParams.abiOverride = PackageInstallerReflect.LegacySessionParamsRef.abiOverride.get(params);
        }
        return sessionParams;
    }

    /**
     * Builds a platform SessionParams with the public mode constructor, then sets the remaining
     * fields through reflection, the reverse of fromPlatformParams. Fields whose handles are null
     * keep the platform defaults.
     */
    public PackageInstaller.SessionParams toPlatformParams() {
        int i = flowStateB + 97;
        flowStateA = i % 128;
        int i1 = i % 2;
        if (i1 != 0 ? Build.VERSION.SDK_INT >= 63 : Build.VERSION.SDK_INT >= 23) {
            PackageInstaller.SessionParams params2 = new PackageInstaller.SessionParams(mode);
            PackageInstallerReflect.SessionParamsRef.installFlags.set(params2, installFlags);
            PackageInstallerReflect.SessionParamsRef.installLocation.set(params2, installLocation);
            PackageInstallerReflect.SessionParamsRef.sizeBytes.set(params2, sizeBytes);
            PackageInstallerReflect.SessionParamsRef.appPackageName.set(params2, appPackageName);
            PackageInstallerReflect.SessionParamsRef.appIcon.set(params2, appIcon);
            PackageInstallerReflect.SessionParamsRef.appLabel.set(params2, appLabel);
            PackageInstallerReflect.SessionParamsRef.appIconLastModified.set(params2, appIconLastModified);
            PackageInstallerReflect.SessionParamsRef.originatingUri.set(params2, originatingUri);
            PackageInstallerReflect.SessionParamsRef.referrerUri.set(params2, referrerUri);
            PackageInstallerReflect.SessionParamsRef.abiOverride.set(params2, abiOverride);
            PackageInstallerReflect.SessionParamsRef.volumeUuid.set(params2, volumeUuid);
            // Writes back whichever permission form fromPlatformParams reads: the string array
            // when its handle exists, otherwise the mPermissionStates map when permission states
            // are supported.
            if (PackageInstallerReflect.SessionParamsRef.grantedRuntimePermissions != null) {
                PackageInstallerReflect.SessionParamsRef.grantedRuntimePermissions.set(params2, grantedRuntimePermissions);
            } else if (DeviceUtils.supportsPermissionStates()) {
                int i3 = flowStateB + 3;
                flowStateA = i3 % 128;
                if (i3 % 2 != 0) {
                    ReflectUtils.setObjectField(params2, "mPermissionStates", permissionStates);
                    throw null;
                }
                ReflectUtils.setObjectField(params2, "mPermissionStates", permissionStates);
            }
            if (PackageInstallerReflect.SessionParamsRef.isMultiPackage != null) {
                int i4 = flowStateA + 21;
                flowStateB = i4 % 128;
                if (i4 % 2 == 0) {
                    PackageInstallerReflect.SessionParamsRef.isMultiPackage.set(params2, Boolean.valueOf(isMultiPackage));
                    throw null;
                }
                PackageInstallerReflect.SessionParamsRef.isMultiPackage.set(params2, Boolean.valueOf(isMultiPackage));
            }
            if (PackageInstallerReflect.SessionParamsStagedRef.isStaged != null) {
                int i5 = flowStateB + 49;
                flowStateA = i5 % 128;
                if (i5 % 2 != 0) {
                    PackageInstallerReflect.SessionParamsStagedRef.isStaged.set(params2, Boolean.valueOf(isStaged));
                    throw null;
                }
                PackageInstallerReflect.SessionParamsStagedRef.isStaged.set(params2, Boolean.valueOf(isStaged));
            }
            if (PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams != null) {
                int i6 = flowStateB + 23;
                flowStateA = i6 % 128;
                if (i6 % 2 != 0) {
                    PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams.set(params2, dataLoaderParams);
                    throw null;
                }
                PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams.set(params2, dataLoaderParams);
            }
            return params2;
        }
        // Legacy path: only the core fields known to LegacySessionParamsRef are set; the
        // volumeUuid, permission, staging, multi-package and data-loader values held here are not
        // carried over.
        PackageInstaller.SessionParams params3 = new PackageInstaller.SessionParams(mode);
        PackageInstallerReflect.LegacySessionParamsRef.installFlags.set(params3, installFlags);
        PackageInstallerReflect.LegacySessionParamsRef.installLocation.set(params3, installLocation);
        PackageInstallerReflect.LegacySessionParamsRef.sizeBytes.set(params3, sizeBytes);
        PackageInstallerReflect.LegacySessionParamsRef.appPackageName.set(params3, appPackageName);
        PackageInstallerReflect.LegacySessionParamsRef.appIcon.set(params3, appIcon);
        PackageInstallerReflect.LegacySessionParamsRef.appLabel.set(params3, appLabel);
        PackageInstallerReflect.LegacySessionParamsRef.appIconLastModified.set(params3, appIconLastModified);
        PackageInstallerReflect.LegacySessionParamsRef.originatingUri.set(params3, originatingUri);
        PackageInstallerReflect.LegacySessionParamsRef.referrerUri.set(params3, referrerUri);
        PackageInstallerReflect.LegacySessionParamsRef.abiOverride.set(params3, abiOverride);
        return params3;
    }

    @Override
    public int describeContents() {
        int i = flowStateB + 37;
        int i1 = i % 128;
        flowStateA = i1;
        int i2 = i % 2 != 0 ? 1 : 0;
        i1 += 49;
        flowStateB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return i2;
    }

    /**
     * Writes fields in a fixed order that the parcel constructor must read back identically. Three
     * blocks are conditional: the permission string array, the data-loader slot and the
     * permission-state map are written only when the same checks hold on the reading side, so both
     * processes must agree on those checks or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = flowStateA + 89;
        flowStateB = i % 128;
        int i2 = i % 2;
        dest.writeInt(mode);
        dest.writeInt(installFlags);
        dest.writeInt(installLocation);
        dest.writeLong(sizeBytes);
        dest.writeString(appPackageName);
        // Bitmap and Uri values are nested parcelables; a null is written as a null marker and
        // read back as null.
        dest.writeParcelable(appIcon, flags);
        dest.writeString(appLabel);
        dest.writeLong(appIconLastModified);
        dest.writeParcelable(originatingUri, flags);
        dest.writeParcelable(referrerUri, flags);
        dest.writeString(abiOverride);
        dest.writeString(volumeUuid);
        // The array is written only if the handle exists, and the reader tests the same handle
        // before calling createStringArray.
        if (PackageInstallerReflect.SessionParamsRef.grantedRuntimePermissions != null) {
            dest.writeStringArray(grantedRuntimePermissions);
        }
        dest.writeInt(isMultiPackage ? 1 : 0);
        dest.writeInt(isStaged ? 1 : 0);
        // When the data-loader handle exists, one parcelable slot is written in both cases: the
        // DataLoaderParamsParcel from getData, or null when no loader is set, so the reader can
        // tell them apart.
        if (PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams != null) {
            if (dataLoaderParams != null) {
                int i3 = flowStateA + 1;
                flowStateB = i3 % 128;
                int i4 = i3 % 2 == 0 ? 0 : 1;
                dest.writeParcelable(dataLoaderParams.getData(), flags);
                if (i4 != 1) {
                    throw null;
                }
            } else {
                dest.writeParcelable(null, flags);
            }
        }
        // Written last, after the data-loader slot, matching the order in which the parcel
        // constructor reads.
        if (DeviceUtils.supportsPermissionStates()) {
            int i3 = flowStateA + 45;
            flowStateB = i3 % 128;
            int i4 = i3 % 2;
            dest.writeMap(permissionStates);
        }
    }

    /**
     * Restores the int-constructor defaults first, then replaces each field with the value read in
     * writeToParcel order; the values from conditional blocks are read only under the same
     * conditions.
     */
    public SessionParams(Parcel in) {
        mode = -1;
        installLocation = 1;
        sizeBytes = -1;
        appIconLastModified = -1;
        mode = in.readInt();
        installFlags = in.readInt();
        installLocation = in.readInt();
        sizeBytes = in.readLong();
        appPackageName = in.readString();
        appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        appLabel = in.readString();
        appIconLastModified = in.readLong();
        originatingUri = in.readParcelable(Uri.class.getClassLoader());
        referrerUri = in.readParcelable(Uri.class.getClassLoader());
        abiOverride = in.readString();
        volumeUuid = in.readString();
        if (PackageInstallerReflect.SessionParamsRef.grantedRuntimePermissions != null) {
            grantedRuntimePermissions = in.createStringArray();
        }
        // Only an int of exactly 1 counts as true, matching the 1 or 0 that writeToParcel writes.
        isMultiPackage = in.readInt() == 1;
        isStaged = in.readInt() == 1;
        if (PackageInstallerReflect.DataLoaderParamsRef.dataLoaderParams != null) {
            // The parcel holds the low-level DataLoaderParamsParcel; a DataLoaderParams wrapper is
            // built from it by reflection, and a null slot leaves dataLoaderParams null.
            Parcelable dataLoaderParams = in.readParcelable(DataLoaderParamsParcel.class.getClassLoader());
            if (dataLoaderParams != null) {
                this.dataLoaderParams = (DataLoaderParams) ReflectUtils.newInstance(DataLoaderParams.class, (DataLoaderParamsParcel) dataLoaderParams);
            }
        }
        if (DeviceUtils.supportsPermissionStates()) {
            // A fresh map is filled through the typed readMap overload, which takes the String key
            // and Integer value classes after the class loader argument.
            permissionStates = new ArrayMap<>();
            in.readMap(permissionStates, null, String.class, Integer.class);
        }
    }
}
