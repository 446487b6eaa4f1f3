/*
 * Turns files into install requests for a shared InstallerEngine that is created lazily in the
 * installer field. installApkFiles wraps its whole list in one ApkBuilder result, while
 * installZipFiles builds one result per archive with signature checking on. Both go through
 * startInstall, which wraps the result in an InstallTask and hands it to the engine.
 * isPluginPackage is a separate lookup against a constant set and package meta-data.
 */
package com.easy.abroad.ktx

import android.content.pm.PackageManager
import com.easy.abroad.AppConstants
import com.easy.abroad.MainApplication
import com.easy.abroad.install.ApkBuilder
import com.easy.abroad.install.InstallerEngine
import com.easy.abroad.install.base.InstallTask
import com.easy.abroad.install.model.ILocationManager2
import java.io.File

object ApkInstaller {

     /**
      * Set by the first installApkFiles or installZipFiles call and reused after that; while it is
      * null, startInstall does nothing.
      */
     var installer: InstallerEngine? = null

    fun startInstall(appInfo: ILocationManager2) {
            installer?.let {
            val task = it.createTask(0, InstallTask(appInfo))
            it.install(task)
        }
    }

     fun installApkFiles(files: List<File>?) {
          if (installer == null) {
              installer = InstallerEngine.create(MainApplication.instanceHolder.getAppContext());
          }
          val appInfo = ApkBuilder(MainApplication.instanceHolder.getAppContext())
            .setFiles(files)
            .setShowDialog(false)
            .build();
          startInstall(appInfo);
    }

     fun installZipFiles(zipWithApkFiles: List<File>) {
        if (installer == null) {
            installer = InstallerEngine.create(MainApplication.instanceHolder.getAppContext());
        }

        // Each archive is built and queued on its own, so three archives give three builds and
        // three separate tasks.
        zipWithApkFiles.forEach {
            var appInfo = ApkBuilder(MainApplication.instanceHolder.getAppContext())
                .setZipFile(it)
                .setCheckSignature(true)
                .setSilent(false)
                .setShowDialog(false)
                .build();
            startInstall(appInfo)
        }
    }


    /**
     * True when pkg is in AppConstants.TRUSTED_PACKAGES or its meta-data int "plugin_type" is 0. A
     * missing application info or meta-data makes the comparison null == 0, which is false.
     */
    fun isPluginPackage(pkg: String?): Boolean {
        if (pkg == null) return false
        return pkg in AppConstants.TRUSTED_PACKAGES
                || com.calvitia.sdk.SandboxEngine.getInstance().getApplicationInfo(pkg, PackageManager.GET_META_DATA)?.metaData
            ?.getInt("plugin_type", -1) == 0

    }
}
