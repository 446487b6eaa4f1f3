/*
 * Serves a list of sandboxed apps and an archive of their icons to a few allowed caller packages
 * through ContentProvider.call, while the query, insert, delete, update and getType methods do
 * nothing. call first resolves the calling package and matches it against fixed package names and
 * signature hashes, then requires protocol consent. For backup_query it clears backupDir, builds
 * the icon archive and the app list in parallel on the IO dispatcher, and grants the caller read
 * access to the archive's FileProvider Uri. It returns the list as JSON together with that Uri in
 * a Bundle. The tar helpers write a directory tree into an archive recursively.
 */
package com.easy.abroad.contentProvider

import com.easy.abroad.ktx.getSignatureHash
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.conf.AppRestoreConfig
import com.easy.abroad.ktx.getFolderSize
import com.easy.abroad.ktx.AppSignatures
import com.easy.abroad.ktx.SessionKt.isProtocolAgreed
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.manager.IconArchiver
import com.easy.abroad.model.BackupAppInfo
import com.google.gson.Gson
import com.calvitia.sdk.SandboxEngine
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream

/**
 * 提供应用列表与数据
 */
class BackupProvider : ContentProvider() {
    companion object {
        /**
         * Only this method name produces results in call; any other name passes the checks and
         * gets back an empty Bundle.
         */
        const val BACKUP_QUERY_METHOD = "backup_query"
        /**
         * The four-argument call returns null for any other authority before any caller check
         * runs.
         */
        const val AUTHORITY = "com.easy.abroad.backupProvider"
        /**
         * File name of the icon archive inside backupDir; it is rebuilt on every query because
         * backupDir is deleted first.
         */
        const val ICON_ARCHIVE_NAME = "icons.tar"

        //华为 克隆
        const val HICLOUD_PACKAGE = "com.hicloud.android.clone"
        /**
         * Compared with getSignatureHash(HICLOUD_PACKAGE); a call from that package passes only
         * when both the name and this hash match.
         */
        const val HICLOUD_SIGNATURE = "1fd3f683ec86f11e8105005ad357b69ea5337ee80688b06ba3a584d80eaa2b6c"

        const val HUAWEI_OUC_PACKAGE = "com.huawei.android.hwouc"
        const val HUAWEI_OUC_SIGNATURE = "603ac6a57e2023e00c9c93bb539ca653df3003eba4e92ea1904ba4aaa5d938f0"
    }

    /**
     * Resolved once, on first access, from the sandbox application context's filesDir, giving
     * <filesDir>/backup.
     */
    val backupDir: String by lazy {
        com.calvitia.sdk.context.AppContext.getApplicationContext().filesDir.toString() + "/backup"
    }

    override fun call(authority: String, method: String, arg: String?, extras: Bundle?): Bundle? {
        LogUtils.d("authority: $authority method: $method")
        if (AUTHORITY != authority) {
            return null
        }
        return this.call(method, arg, extras)
    }

    /**
     * Nothing is set up here; backupDir is resolved lazily the first time call uses it.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Query, insert, delete, update and getType return null or 0, so data leaves this provider
     * only through call.
     */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }


    /**
     * 将文件或文件夹添加到tar中
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun addFileToTar(tarOut: TarArchiveOutputStream, file: File, parentPath: String) {
        // 构建tar内的路径
        val entryName = if (parentPath.isEmpty()) {
            // At the top level the source directory's own name becomes the root, so for a
            // sourceDir named backup a file a.png is stored as backup/a.png.
            file.name
        } else {
            "$parentPath/${file.name}"
        }

        // Directories get no entry of their own, so an empty directory adds nothing; a null result
        // from listFiles is skipped.
        if (file.isDirectory) {
            // 如果是目录，递归添加内容（不添加目录本身）
            file.listFiles()?.forEach { childFile ->
                addFileToTar(tarOut, childFile, entryName)
            }
        } else {
            // 如果是文件，添加到tar
            val entry: TarArchiveEntry = TarArchiveEntry(file, entryName)
            // The size must be set before putArchiveEntry, because the header is written at that
            // point, and the bytes copied must equal it, otherwise commons-compress throws
            // IOException.
            entry.size = file.length()
            tarOut.putArchiveEntry(entry)

            // 读取文件内容并写入tar
            FileInputStream(file).use { fis ->
                fis.copyTo(tarOut)
            }

            tarOut.closeArchiveEntry()
        }
    }


    /**
     * 创建文件夹的tar归档
     *
     * @param sourceDir 源文件夹路径
     * @param tarFile   输出的tar文件
     * @throws IOException 当IO操作失败时抛出
     */
    @Throws(IOException::class)
    fun createArchive(sourceDir: File, tarFile: File) {
        // A missing path or a plain file returns without creating tarFile.
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            return
        }

        // use closes the whole stream chain even when addFileToTar throws, which can leave a
        // partial tarFile on disk.
        TarArchiveOutputStream(BufferedOutputStream(FileOutputStream(tarFile))).use { tarOut ->
            // 长文件名使用 POSIX 格式
            tarOut.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX)
            // 添加文件或文件夹到tar（从指定目录开始）
            addFileToTar(tarOut, sourceDir, "")
            // finish writes the end-of-archive records and must come after the last entry.
            tarOut.finish()
        }
    }


    /**
     * Parent directory of the APK path: /data/app/x/base.apk gives /data/app/x. The result is used
     * as apk_path and measured for size_apk.
     */
    private fun getApkParentDir(info: ApplicationInfo?) = info?.sourceDir?.substringBeforeLast("/").toString()

    /**
     * Packages in this list are still reported, but with canBackup set to false.
     */
    private fun loadConfiguredPackages(): List<String> {
        return AppRestoreConfig.blackPkgs
    }

    private fun getIconFileName(packageName: String) = "$packageName.png"

    /**
     * Builds one BackupAppInfo for each installed sandbox package found in allEnabledPkgs, and
     * blocks the calling thread until it is done.
     */
    private fun loadRestorableApps(callerPackage: String): List<BackupAppInfo> = runBlocking {
        val data = coroutineScope {
            val appList = ArrayList<BackupAppInfo>()
            try {
                val pkgInstalledList = SandboxEngine.getInstance().getInstalledPackages(0)
                val allPkgs = AppRestoreConfig.allEnabledPkgs
                val blacks = loadConfiguredPackages()
                pkgInstalledList.forEach { it ->
                    if (!allPkgs.contains(it.packageName)) return@forEach
                    // Each package is wrapped on its own, so a failed lookup drops only that app;
                    // the outer catch keeps whatever was gathered before it fired.
                    try {
                        val packageName = it.packageName
                        val appInfo = SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
                        val pkgInfo = SandboxEngine.getInstance().getPackageInfo(packageName, 0)
                        val signature = AppSignatures.getAppSignature(packageName, true)
                        // The device's first two supported ABIs, or unknown when fewer exist; the
                        // values are the same for every app.
                        val abi0 = Build.SUPPORTED_ABIS.getOrNull(0) ?: "unknown"
                        val abi1 = Build.SUPPORTED_ABIS.getOrNull(1) ?: "unknown"
                        val iconName = getIconFileName(packageName)
                        val apk_path: String = getApkParentDir(appInfo)
                        val data_path: String = SandboxEngine.getInstance().getPackageDir(packageName, "data").absolutePath
                        val name = appInfo?.loadLabel(com.calvitia.sdk.context.AppContext.getApplicationContext().packageManager).toString()
                        val version = pkgInfo?.versionName ?: ""
                        // versionCode and canBackup go out as strings, so canBackup is "true" or
                        // "false".
                        val versionCode = (pkgInfo?.versionCode ?: "").toString()
                        val canBackup = (!blacks.contains(packageName)).toString()
                        val size_apk = getFolderSize(apk_path)
                        val size_sd = getFolderSize(data_path)
                        appList.add(
                            BackupAppInfo(
                                packageName,
                                iconName,
                                name,
                                signature,
                                abi0,
                                abi1,
                                version,
                                versionCode,
                                apk_path,
                                data_path,
                                canBackup,
                                size_apk,
                                size_sd,
                            )
                        )
                    } catch (e: Exception) {
                        LogUtils.e("BackupProvider", " getRestorableAppList0 ${it.packageName}  ", e)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("BackupProvider", " getRestorableAppList1", e)
            }
            appList
        }
        return@runBlocking data
    }

    private fun isTrustedCaller(callerPackage: String): Boolean {
        // Passes only when the package equals the fixed name and its signature hash equals the
        // fixed hash.
        return "com.xnhz.backup" == callerPackage && "db8866b9ac8ff7150cc3f89d1f06e5d7ddc4682516f5028fd951b2a8680c1244" == getSignatureHash(
            callerPackage
        )
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // If reading callingPackage throws, the result is handled like a missing caller and
        // rejected below.
        val callerPackage: String? = try {
            callingPackage
        } catch (e: Exception) {
            null
        }

        if (callerPackage == null) {
            throw SecurityException("Permission verification exception")
        }
        // Checks run in this order: isTrustedCaller, then HICLOUD_PACKAGE, then
        // HUAWEI_OUC_PACKAGE. Each one needs both a matching name and a matching hash, and a
        // caller that matches none gets a SecurityException.
        if (!isTrustedCaller(callerPackage)) {
            if (HICLOUD_PACKAGE != callerPackage || HICLOUD_SIGNATURE != getSignatureHash(HICLOUD_PACKAGE)) {
                if (HUAWEI_OUC_PACKAGE != callerPackage || HUAWEI_OUC_SIGNATURE != getSignatureHash(HUAWEI_OUC_PACKAGE)) {
                    throw SecurityException("Permission verification exception")
                } else {
                    logInfo("call OUC ")
                }
            } else {
                logInfo("call clone")
            }
        }

        val bundle = Bundle()
        // Consent is checked after the caller, so an unrecognised caller gets the permission error
        // even when consent is missing.
        if (!isProtocolAgreed()) {
            throw SecurityException("No privacy consent")
        }
        runBlocking<Unit> {
            // Without a context the Bundle is returned empty.
            if (context == null) return@runBlocking
            when (method) {
                BACKUP_QUERY_METHOD -> {
                    try {
                        coroutineScope {
                        // Clears the previous export so the icon archive is rebuilt from scratch.
                        FileUtils.delete(backupDir)
                        // Icons and the app list are produced concurrently, and both awaits must
                        // finish before the Bundle is filled.
                        val iconUri = async(Dispatchers.IO) {
                            val file = File(backupDir, ICON_ARCHIVE_NAME)
                            IconArchiver.exportInstalledIcons(backupDir, file)
                            FileProvider.getUriForFile(
                                Utils.getApp(), Utils.getApp().packageName + ".utilcode.fileprovider", file
                            )
                        }

                        val appList: Deferred<List<BackupAppInfo>> = async(Dispatchers.IO) {
                            loadRestorableApps(callerPackage)
                        }
                        val uri = iconUri.await()
                        val result = appList.await()
                        // Gives the caller's package read access to the archive Uri, which it
                        // needs to open the file.
                        com.calvitia.sdk.context.AppContext.getApplicationContext().grantUriPermission(
                            callerPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // The caller reads the results under the keys app_list and icon_Uri.
                        val appData = Gson().toJson(result)
                        bundle.putString("app_list", appData)
                        bundle.putParcelable("icon_Uri", uri)
                        }
                    } catch (e: Exception) {
                        // Any failure, including one raised by either async block, is printed, and
                        // the Bundle comes back without the result keys instead of the call
                        // throwing.
                        e.printStackTrace()
                    }

                }
            }
        }
        return bundle
    }
}
