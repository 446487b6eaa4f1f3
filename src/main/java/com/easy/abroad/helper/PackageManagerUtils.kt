/*
 * Queues APK installs and runs them one at a time through the CalviTia SDK. Each status change
 * goes to listeners and is also posted as an EventBus progress event. installPackage resolves the
 * package name, registers an optional per-package listener, drops requests for a package already
 * queued and appends the rest to pendingInstalls; only the call that finds the queue empty starts
 * the background worker. The worker walks the queue, installs each entry, deletes the APK on
 * success and removes the entry once it ends.
 */
package com.easy.abroad.helper

import android.content.pm.PackageInfo
import android.text.TextUtils
import com.easy.abroad.event.AppPackageProgressEvent
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.logger.Logger
import com.calvitia.sdk.model.InstallConfig
import com.calvitia.sdk.CalviTia
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object PackageManagerUtils {
    const val TAG: String = "PackageManagerUtils"

    /**
     * 获取Apk的包名
     */
    fun getApkPackageName(apkPath: String): String {
        // Reads the package name from the APK archive on disk; returns an empty string when the
        // archive cannot be parsed, which installPackage treats as a failed install.
        val packageInfo: PackageInfo? = AppContext.getApplicationContext()
            .getPackageManager()
            .getPackageArchiveInfo(apkPath, 0)
        return packageInfo?.packageName ?: ""
    }

    /**
     * Holds entries waiting to install and the one being installed; an entry stays here until the
     * worker finishes it, so the duplicate check in installPackage sees both.
     */
    val pendingInstalls = ConcurrentLinkedQueue<PackageInstallInfo>()

    /**
     * Listeners keyed by package name and notified only for that package; a list is created on
     * first add and its key is dropped when the list empties.
     */
    val listenersByPackage = mutableMapOf<String?, MutableList<PackageInstallListener>>()
    /**
     * Listeners notified for every package, kept free of duplicates by addGlobalListener.
     */
    val globalListeners = mutableListOf<PackageInstallListener>()

    /**
     * 获取所有正在安装中的任务
     */
    fun snapshotPendingInstalls(): List<PackageInstallInfo> {
        // Returns a copy, so callers get a fixed view and cannot change the queue through it.
        return pendingInstalls.toList()
    }

    /**
     * 安装包
     */
    fun installPackage(packageInstallInfo: PackageInstallInfo, listener: PackageInstallListener? = null) {
        //获取包名
        if (TextUtils.isEmpty(packageInstallInfo.packageName)) {
            packageInstallInfo.packageName = getApkPackageName(packageInstallInfo.apkFilePath)
            if (TextUtils.isEmpty(packageInstallInfo.packageName)) {
                packageInstallInfo.status = PackageInstallInfo.STATUS_INSTALL_FAILED
                // Only the passed listener hears of this failure, since nothing is registered for
                // an unnamed package and the entry is never queued.
                listener?.onPackageInstallStatus(packageInstallInfo)
                return
            }
        }
        //添加监听器
        if (listener != null) {
            addPackageListener(packageInstallInfo.packageName!!, listener)
        }
        //加入安装队列
        Logger.log("${TAG}, ${packageInstallInfo.packageName} installPackage")
        // If the same package is already queued or installing, the new request is not queued. It
        // takes that entry's current status and its listeners are told, and later updates arrive
        // through the queued entry.
        pendingInstalls.forEach {
            if (it.packageName == packageInstallInfo.packageName) {
                packageInstallInfo.status = it.status;
                notifyListeners(packageInstallInfo)
                return
            }
        }
        packageInstallInfo.status = PackageInstallInfo.STATUS_PENDING;
        notifyListeners(packageInstallInfo)
        Logger.log("${TAG}, ${packageInstallInfo.packageName} STATUS_PENDING_INSTALL")
        // Progress codes posted here and by the worker are 0 queued, 1 installing, 2 succeeded and
        // 3 failed; uninstallPackage posts 4.
        EventBus.getDefault().post(AppPackageProgressEvent(packageInstallInfo.packageName!!, 0))
        //判断队列是否为空
        val isQueueEmpty = synchronized(pendingInstalls) {
            val empty = pendingInstalls.isEmpty()
            pendingInstalls.add(packageInstallInfo);
            empty
        }
        // The empty check and the add share the lock used by the worker's removal, so only the
        // caller that found the queue empty starts a worker; later callers rely on the running
        // worker to reach their entry.
        if (!isQueueEmpty) {
            return
        }
        //安装包
        GlobalScope.launch(Dispatchers.IO) {
            var pendingInstallIterator = pendingInstalls.iterator();
            while (pendingInstallIterator.hasNext()) {
                val installInfo = pendingInstallIterator.next()
                Logger.log("${TAG}, ${installInfo.packageName} STATUS_INSTALLING")
                // Status changes and notifications run on the main thread, while the install and
                // file deletion stay on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    installInfo.status = PackageInstallInfo.STATUS_INSTALLING
                    notifyListeners(installInfo)
                }
                EventBus.getDefault().post(AppPackageProgressEvent(installInfo.packageName!!, 1))
                try {
                    // Any exception from the SDK call is caught below and reported as a failure,
                    // so one bad APK does not stop the worker from reaching the next entry.
                    val result = CalviTia.impl().installPackage(
                        installInfo.apkFilePath, InstallConfig
                            .Builder()
                            .setIgnorePackageList(true)
                            .build()
                    );
                    if (result.isSucceed) {
                        withContext(Dispatchers.IO) {
                            try {
                                // The APK file is deleted only after a successful install; a
                                // deletion error is logged and the entry is still reported as
                                // succeeded.
                                com.blankj.utilcode.util.FileUtils.delete(installInfo.apkFilePath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.d(e)
                            }
                        }
                        Logger.log("${TAG}, ${installInfo.packageName} STATUS_INSTALL_SUCCESS")
                        withContext(Dispatchers.Main) {
                            installInfo.status = PackageInstallInfo.STATUS_INSTALL_SUCCESS
                            notifyListeners(installInfo)
                        }
                        EventBus.getDefault().post(AppPackageProgressEvent(installInfo.packageName!!, 2))
                    } else {
                        Logger.log("${TAG}, ${installInfo.packageName} STATUS_INSTALL_FAILED")
                        withContext(Dispatchers.Main) {
                            installInfo.status = PackageInstallInfo.STATUS_INSTALL_FAILED
                            // The SDK result code is kept as text for listeners; the exception
                            // path below leaves installMessage unchanged.
                            installInfo.installMessage = result.code.toString()
                            notifyListeners(installInfo)
                        }
                        EventBus.getDefault().post(AppPackageProgressEvent(installInfo.packageName!!, 3))
                    }
                } catch (e: Exception) {
                    Logger.log("${TAG}, ${installInfo.packageName} STATUS_INSTALL_FAILED")
                    withContext(Dispatchers.Main) {
                        installInfo.status = PackageInstallInfo.STATUS_INSTALL_FAILED
                        notifyListeners(installInfo)
                    }
                    EventBus.getDefault().post(AppPackageProgressEvent(installInfo.packageName!!, 3))
                }
                // The entry leaves the queue after it reaches success or failure, whatever the
                // outcome.
                // When the current iterator runs out, a fresh one is taken over the queue. The
                // loop ends only once that fresh iterator finds nothing, meaning every queued
                // entry has been handled and removed.
                synchronized(pendingInstalls) {
                    pendingInstallIterator.remove()
                    if (!pendingInstallIterator.hasNext()) {
                        pendingInstallIterator = pendingInstalls.iterator()
                    }
                }
            }
        }
    }

    /**
     * 安装包
     */
    fun installApk(apkPath: String) {
        installPackage(PackageInstallInfo(apkPath))
    }

    /**
     * 安装多个apk
     */
    fun installPackages(
        packageInstallList: MutableList<PackageInstallInfo>,
        abortOnFailure: Boolean = false,
        installStatusListener: (aborted: Boolean) -> Unit
    ) {
        var isFinish = false;
        var successCount = 0;
        // One listener serves every entry in the batch; because listeners are keyed by package,
        // the success count grows once per package that finishes.
        val listener = object : PackageInstallListener {
            override fun onPackageInstallStatus(info: PackageInstallInfo) {
                if (info.status == PackageInstallInfo.STATUS_INSTALL_SUCCESS || info.status == PackageInstallInfo.STATUS_INSTALL_FAILED) {
                    // Terminal states unregister this listener for that package, which
                    // notifyListeners allows because it iterates a copy.
                    info.packageName?.let { removePackageListener(it, this) }
                }
                if (info.status == PackageInstallInfo.STATUS_INSTALL_SUCCESS) {
                    successCount++
                }
                if (isFinish) {
                    return;
                }
                // With abortOnFailure, the first failure reports true once and isFinish blocks any
                // later report.
                if (info.status == PackageInstallInfo.STATUS_INSTALL_FAILED && abortOnFailure) {
                    isFinish = true
                    installStatusListener(true)
                }
                if (isFinish) {
                    return;
                }
                // For a list of three, the callback reports false when the third success arrives,
                // after which isFinish keeps further events silent.
                if (successCount == packageInstallList.size) {
                    // Finished once: must not report again.
                    isFinish = true
                    installStatusListener(false)
                }
            }
        }
        packageInstallList.forEach { packageInfo ->
            installPackage(packageInfo, listener)
        }
    }

    private fun notifyListeners(packageInstallInfo: PackageInstallInfo) {
        val listeners = listenersByPackage[packageInstallInfo.packageName]
        // Package listeners come first, then global ones; the set calls a listener registered both
        // ways only once, and iterating this copy lets a listener remove itself during its
        // callback.
        val listenerSet = LinkedHashSet<PackageInstallListener>()
        if (!listeners.isNullOrEmpty()) {
            listenerSet.addAll(listeners);
        }
        if (globalListeners.isNotEmpty()) {
            listenerSet.addAll(globalListeners)
        }
        listenerSet.forEach {
            it.onPackageInstallStatus(packageInstallInfo)
        }
    }

    fun addGlobalListener(packageInstallListener: PackageInstallListener) {
        if (!globalListeners.contains(packageInstallListener)) {
            globalListeners.add(packageInstallListener)
        }
    }

    fun addPackageListener(packageName: String, packageInstallListener: PackageInstallListener) {
        // The list is stored in the map only when the listener is added, so an already-registered
        // listener leaves the map unchanged.
        val currentList = listenersByPackage[packageName] ?: mutableListOf()
        if (!currentList.contains(packageInstallListener)) {
            currentList.add(packageInstallListener)
            listenersByPackage[packageName] = currentList
        }
    }

    fun removeGlobalListener(packageInstallListener: PackageInstallListener) {
        globalListeners.remove(packageInstallListener)
    }

    fun removePackageListener(packageName: String, packageInstallListener: PackageInstallListener) {
        val packageListeners = listenersByPackage[packageName] ?: return
        packageListeners.remove(packageInstallListener)
        if (packageListeners.isEmpty()) {
            listenersByPackage.remove(packageName)
        }
    }

    /**
     * 卸载包
     *
     * @param packageName 包名
     */
    fun uninstallPackage(packageName: String): Boolean {
        // The progress event is posted only when the SDK reports that the uninstall succeeded; the
        // result is returned either way.
        val uninstalled = CalviTia.impl().uninstallPackage(packageName);
        if (uninstalled) {
            EventBus.getDefault().post(AppPackageProgressEvent(packageName, 4))
        }
        return uninstalled;
    }


    interface PackageInstallListener {
        fun onPackageInstallStatus(packageInstallInfo: PackageInstallInfo)
    }

    /**
     * Carries one install request through the queue; packageName may start null and is filled in
     * from the APK, while the worker updates status and installMessage as the install proceeds.
     */
    class PackageInstallInfo(
        val apkFilePath: String,
        var packageName: String? = null,
        var status: Int = STATUS_PENDING,
        var installMessage: String = "",
    ) {

        companion object {
            //初始
            const val STATUS_PENDING = 0

            //安装中
            const val STATUS_INSTALLING = 1

            //安装成功
            const val STATUS_INSTALL_SUCCESS = 2

            //安装失败
            const val STATUS_INSTALL_FAILED = 3

            const val STATUS_CANCELLED = 4

            const val STATUS_SKIPPED = 5
        }

    }
}
