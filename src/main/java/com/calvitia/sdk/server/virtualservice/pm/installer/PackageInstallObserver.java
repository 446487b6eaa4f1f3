/*
 * Adapts the platform install-result binder callback to two overridable methods. The stub in
 * observer forwards onPackageInstalled to onPackageInstalledResult and onUserActionRequired to
 * onUserActionRequired2 on the enclosing instance. Callers hand the stub to the platform through
 * getObserver, and subclasses override the two result methods to react; the base versions make no
 * use of their arguments.
 */
package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;

public class PackageInstallObserver {
    // Flow-state counters; the branches they guard are never taken.
    public static int flowStateA;
    public static int flowStateB = 1;
    /**
     * Binder stub handed to the platform installer; it is created once per instance, and
     * getObserver hands out that one object.
     */
    public final IPackageInstallObserver2.Stub observer = new IPackageInstallObserver2.Stub() {
        public static int flowStateA;
        public static int flowStateB = 1;

        @Override
        public void onPackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) {
            int i = flowStateA + 91;
            flowStateB = i % 128;
            int i2 = i % 2;
            // Forwards all four values unchanged, so a subclass sees exactly what the installer
            // reported, including a null msg or extras.
            PackageInstallObserver.this.onPackageInstalledResult(basePackageName, returnCode, msg, extras);
            int i3 = flowStateA + 63;
            flowStateB = i3 % 128;
            int i4 = i3 % 2;
        }

        @Override
        public void onUserActionRequired(Intent intent) {
            int i = flowStateA + 31;
            flowStateB = i % 128;
            int i2 = i % 2 == 0 ? 0 : 1;
            PackageInstallObserver.this.onUserActionRequired2(intent);
            if (i2 == 0) {
                throw null;
            }
            int i3 = flowStateB + 93;
            flowStateA = i3 % 128;
            if (i3 % 2 != 0) {
                int result = 21 / 0;
            }
        }
    };

    public IPackageInstallObserver2 getObserver() {
        int i = flowStateB + 89;
        int i1 = flowStateA = i % 128;
        int auditFlags = i % 2;
        IPackageInstallObserver2 installObserver = this.observer;
        int i2 = i1 + 101;
        flowStateB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return installObserver;
    }

    /**
     * Hook for an install that needs the user to confirm; the intent is the one the platform
     * passed to the stub.
     */
    public void onUserActionRequired2(Intent intent) {
        int i = flowStateA + 85;
        flowStateB = i % 128;
        int auditFlags = i % 2;
    }

    public void onPackageInstalledResult(String basePackageName, int returnCode, String msg, Bundle extras) {
        int i = flowStateB + 37;
        flowStateA = i % 128;
        if (i % 2 != 0) {
            int result = 94 / 0;
        }
    }
}
