/*
 * Measures how much disk space a sandboxed package uses by summing file sizes in its directories
 * from SandboxEngine. computePackageSize fills a PackageSize holder: code size comes from the
 * source directory, and data size comes from the data directory plus the external data directory.
 * Any directory that is missing, or is not a directory, counts as zero.
 */
package com.easy.abroad.helper

import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.SandboxService

object PackageSizeHelper {

    /**
     * A mutable holder for the sizes. computePackageSize never sets cacheSize, so it reads 0 on
     * results from there.
     */
    class PackageSize {
        private var codeSize = 0L
        private var dataSize = 0L
        private var cacheSize = 0L
        private var totalSize = 0L

        fun getCacheSize(): Long = cacheSize
        fun getCodeSize(): Long = codeSize
        fun getDataSize(): Long = dataSize
        fun getTotalSize(): Long = totalSize

        fun setCacheSize(size: Long) { cacheSize = size }
        fun setCodeSize(size: Long) { codeSize = size }
        fun setDataSize(size: Long) { dataSize = size }
        fun setTotalSize(size: Long) { totalSize = size }
    }

    fun computePackageSize(pkgName: String): PackageSize {
        val packageSize = PackageSize()

        val sourceDir = SandboxEngine.getInstance().getPackageDir(pkgName, SandboxService.SOURCE_DIR)
        if (sourceDir.exists() && sourceDir.isDirectory) {
            packageSize.setCodeSize(com.calvitia.sdk.utils.io.FileUtils.getSize(sourceDir))
        }

        val dataDir = SandboxEngine.getInstance().getPackageDir(pkgName, SandboxService.DATA_DIR)
        if (dataDir.exists() && dataDir.isDirectory) {
            packageSize.setDataSize(com.calvitia.sdk.utils.io.FileUtils.getSize(dataDir))
        }

        // 外部数据目录的大小计入数据大小
        val externalDir = SandboxEngine.getInstance().getPackageDir(pkgName, SandboxService.EXTERNAL_DATA_DIR)
        if (externalDir.exists() && externalDir.isDirectory) {
            packageSize.setDataSize(packageSize.getDataSize() + com.calvitia.sdk.utils.io.FileUtils.getSize(externalDir))
        }

        // The total leaves out cache. For example, code 10 MB, data 3 MB and external 2 MB give
        // data 5 MB and total 15 MB.
        packageSize.setTotalSize(packageSize.getCodeSize() + packageSize.getDataSize())

        return packageSize
    }
}
