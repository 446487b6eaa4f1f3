package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;

/**
 * 用于监听安装状态
 */
public class InstallObserverHolder {
    /**
     * Binder stub that forwards both callbacks to the overridable handlers below. When it is
     * called from another process, the handlers run on a binder thread.
     */
    public final IPackageInstallObserver2.Stub observer = new IPackageInstallObserver2.Stub() {
        @Override
        public void onUserActionRequired(Intent intent) {
            handleUserActionRequired(intent);
        }

        @Override
        public void onPackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) {
            handlePackageInstalled(basePackageName, returnCode, msg, extras);
        }
    };

    public IPackageInstallObserver2 getObserver() {
        return observer;
    }

    /**
     * This function is invoked when the installation of the package has finished.
     *
     * @param basePackageName The package name of the installed package.
     * @param returnCode      The installation result code.
     * @param msg             An optional string message for failure.
     * @param extras          Optional extras for failure.
     */
    public void handlePackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) {
    }

    /**
     * This function is invoked when the installation of the package requires user action.
     *
     * @param intent The action that can be started to resolve this issue.
     */
    public void handleUserActionRequired(Intent intent) {
    }
}
