/*
 * Computes the lowercase hex SHA-256 of a package's first signing certificate and returns "" on
 * any failure. The package info comes either from the system PackageManager or from CalviTia's
 * implementation. AppSignatures forwards to it.
 */
package com.easy.abroad.ktx

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.calvitia.sdk.CalviTia
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private const val LOG_TAG = "AppSignatures"

/**
 * 获取应用签名的SHA-256哈希值
 */
fun getSignatureHash(packageName: String, fromCalvitia: Boolean = false): String {
    try {
        val packageManager: PackageInfo = if (fromCalvitia)
            CalviTia.getImpl().getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        else
            Utils.getApp().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)

        // 获取签名信息
        val signatures = packageManager.signatures

        // 检查签名是否存在
        if (signatures.isNullOrEmpty()) {
            Log.w(LOG_TAG, "包 $packageName 没有签名")
            return ""
        }

        // 使用SHA-256算法
        val md = MessageDigest.getInstance("SHA-256")
        // Only the first signature is hashed. The digest is 32 bytes, so the hex string below has
        // 64 characters, because "%02x" gives two digits per byte even for negative bytes.
        val sha256 = signatures.firstOrNull()?.toByteArray()?.let { md.digest(it) } ?: return ""

        // 将字节数组转换为十六进制字符串
        return sha256.joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        Log.e(LOG_TAG, "计算SHA-256时出错", e)
        return ""
    } catch (e: Exception) {
        // Also reached when the package is not installed, so callers get "" instead of an
        // exception.
        Log.e(LOG_TAG, "处理签名时出错", e)
        return ""
    }
}

object AppSignatures {
    fun getAppSignature(packageName: String, fromCalvitia: Boolean = false): String =
        getSignatureHash(packageName, fromCalvitia)
}
