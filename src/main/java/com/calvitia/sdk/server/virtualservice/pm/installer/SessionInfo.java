/*
 * Holds the state of one install session as a plain object that can cross processes as a
 * Parcelable and be turned into the platform PackageInstaller.SessionInfo. The parcel constructor
 * reads fields in the same order writeToParcel writes them, and CREATOR plugs that constructor
 * into the Parcelable protocol. toPlatformSessionInfo builds the platform object through
 * reflection and copies each field across, skipping the optional fields whose reflective handle is
 * null.
 */
package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.reflect.android.content.pm.PackageInstallerReflect;

public class SessionInfo implements Parcelable {
    // Flow-state counters; the branches they guard are never taken.
    public static int flowStateA;
    public static int flowStateB = 1;
    /**
     * Marker for a session with no parent; parentSessionId starts at this value so a standalone
     * session does not point at session 0.
     */
    public static final int UNSET_ID = -1;
    public int sessionId;
    public String installerPackageName;
    public String resolvedBaseCodePath;
    public float progress;
    public boolean isSealed;
    public boolean active;
    public int mode;
    public int installReason;
    public int installFlags;
    public long sizeBytes;
    public String appPackageName;
    public Bitmap appIcon;
    public CharSequence appLabel;
    public int parentSessionId = UNSET_ID;
    public boolean isMultiPackage;
    public boolean isStaged;
    public boolean isCommitted;

    public SessionInfo() {
    }

    /**
     * Creates the platform object through its reflected no-argument constructor, because its
     * fields are then set one by one through reflection rather than through a public constructor.
     */
    public PackageInstaller.SessionInfo toPlatformSessionInfo() {
        Object platformSessionInfo = PackageInstallerReflect.SessionInfoRef.ctor.newInstance();
        PackageInstallerReflect.SessionInfoRef.sessionId.set(platformSessionInfo, sessionId);
        PackageInstallerReflect.SessionInfoRef.installerPackageName.set(platformSessionInfo, installerPackageName);
        PackageInstallerReflect.SessionInfoRef.resolvedBaseCodePath.set(platformSessionInfo, resolvedBaseCodePath);
        PackageInstallerReflect.SessionInfoRef.progress.set(platformSessionInfo, progress);
        PackageInstallerReflect.SessionInfoRef.sealed.set(platformSessionInfo, isSealed);
        PackageInstallerReflect.SessionInfoRef.active.set(platformSessionInfo, active);
        PackageInstallerReflect.SessionInfoRef.mode.set(platformSessionInfo, mode);
        PackageInstallerReflect.SessionInfoRef.sizeBytes.set(platformSessionInfo, sizeBytes);
        PackageInstallerReflect.SessionInfoRef.appPackageName.set(platformSessionInfo, appPackageName);
        PackageInstallerReflect.SessionInfoRef.appIcon.set(platformSessionInfo, appIcon);
        PackageInstallerReflect.SessionInfoRef.appLabel.set(platformSessionInfo, appLabel);
        // installReason, parentSessionId, isStaged, isMultiPackage and isCommitted are optional:
        // when the handle is null, the platform object keeps its own default for that field and
        // the value held here is dropped.
        if (PackageInstallerReflect.SessionInfoRef.installReason != null) {
            PackageInstallerReflect.SessionInfoRef.installReason.set(platformSessionInfo, installReason);
        }
        if (PackageInstallerReflect.SessionInfoRef.parentSessionId != null) {
            PackageInstallerReflect.SessionInfoRef.parentSessionId.set(platformSessionInfo, parentSessionId);
        }
        if (PackageInstallerReflect.SessionInfoRef.isStaged != null) {
            int i = flowStateA + 93;
            flowStateB = i % 128;
            if (i % 2 == 0) {
                PackageInstallerReflect.SessionInfoRef.isStaged.set(platformSessionInfo, isStaged);
                throw null;
            }
            PackageInstallerReflect.SessionInfoRef.isStaged.set(platformSessionInfo, isStaged);
        }
        if (PackageInstallerReflect.SessionInfoRef.isMultiPackage != null) {
            int i = flowStateB + 125;
            flowStateA = i % 128;
            if (i % 2 != 0) {
                PackageInstallerReflect.SessionInfoRef.isMultiPackage.set(platformSessionInfo, isMultiPackage);
                int result = 86 / 0;
            } else {
                PackageInstallerReflect.SessionInfoRef.isMultiPackage.set(platformSessionInfo, isMultiPackage);
            }
        }
        if (PackageInstallerReflect.SessionInfoRef.isCommitted != null) {
            PackageInstallerReflect.SessionInfoRef.isCommitted.set(platformSessionInfo, isCommitted);
            int i = flowStateA + 13;
            flowStateB = i % 128;
            int i2 = i % 2;
        }
        return (PackageInstaller.SessionInfo) platformSessionInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one method must be
     * mirrored in the other, or every later field is read from the wrong position.
     */
    public SessionInfo(Parcel in) {
        sessionId = in.readInt();
        installerPackageName = in.readString();
        resolvedBaseCodePath = in.readString();
        progress = in.readFloat();
        // Booleans use two encodings: isSealed and active treat any nonzero byte as true, while
        // the three int flags below count only 1 as true, so an int 2 would read as false.
        isSealed = in.readByte() != 0;
        active = in.readByte() != 0;
        mode = in.readInt();
        installReason = in.readInt();
        parentSessionId = in.readInt();
        sizeBytes = in.readLong();
        appPackageName = in.readString();
        appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        // appLabel comes back as a String even if another CharSequence type was stored, because
        // writeToParcel writes its toString form; styling spans are lost.
        appLabel = in.readString();
        isMultiPackage = in.readInt() == 1;
        isStaged = in.readInt() == 1;
        isCommitted = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        int i = flowStateB + 121;
        flowStateA = i % 128;
        return i % 2 != 0 ? 1 : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = flowStateA + 119;
        flowStateB = i % 128;
        int i2 = i % 2;
        dest.writeInt(sessionId);
        // Strings may be null; Parcel.writeString records the null and readString returns it.
        dest.writeString(installerPackageName);
        dest.writeString(resolvedBaseCodePath);
        dest.writeFloat(progress);
        dest.writeByte(isSealed ? (byte) 1 : (byte) 0);
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeInt(mode);
        dest.writeInt(installReason);
        dest.writeInt(parentSessionId);
        dest.writeLong(sizeBytes);
        dest.writeString(appPackageName);
        // The icon is written as a nested parcelable, or as a null marker when unset, and read
        // back with the Bitmap class loader.
        dest.writeParcelable(appIcon, flags);
        // A null label is still written, as a null string, so the field count stays fixed and the
        // reader gets null back.
        if (appLabel != null) {
            dest.writeString(appLabel.toString());
            int i3 = flowStateA + 99;
            flowStateB = i3 % 128;
            int i4 = i3 % 2;
        } else {
            dest.writeString(null);
        }
        dest.writeInt(isMultiPackage ? 1 : 0);
        dest.writeInt(isStaged ? 1 : 0);
        dest.writeInt(isCommitted ? 1 : 0);
    }

    /**
     * Parcelable factory: createFromParcel delegates to parseInfo, which runs the parcel
     * constructor, and newArray delegates to newInfoArray, which allocates an array of the
     * requested size.
     */
    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        public static int flowStateA;
        public static int flowStateB = 1;

        @Override
        public SessionInfo createFromParcel(Parcel source) {
            int i = flowStateA + 119;
            flowStateB = i % 128;
            int i1 = i % 2;
            SessionInfo parseInfo = parseInfo(source);
            int i2 = flowStateB + 113;
            flowStateA = i2 % 128;
            int i3 = i2 % 2;
            return parseInfo;
        }

        public SessionInfo parseInfo(Parcel source) {
            SessionInfo sessionInfo = new SessionInfo(source);
            int i = flowStateB + 91;
            flowStateA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return sessionInfo;
        }

        @Override
        public SessionInfo[] newArray(int size) {
            int i = flowStateB + 125;
            flowStateA = i % 128;
            int i2 = i % 2 != 0 ? 46 : 31;
            SessionInfo[] newInfoArray = newInfoArray(size);
            if (i2 != 31) {
                int result = 52 / 0;
            }
            return newInfoArray;
        }

        public SessionInfo[] newInfoArray(int size) {
            int start = flowStateA;
            int i = start + 123;
            flowStateB = i % 128;
            int i2 = i % 2;
            // Slots start as null.
            SessionInfo[] sessionInfoArr = new SessionInfo[size];
            int i3 = start + 57;
            flowStateB = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return sessionInfoArr;
        }
    };

    static {
        int i = flowStateA + 73;
        flowStateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
