package com.easy.abroad.model

/**
 * @describe 应用卡信息实体类
 */
data class CjyAppCard(
    val versionCode: Long = 0L, //版本号
    val versionName: String = "",//版本名称
    val versionContent: String = "",//版本更新说明
    val downloadUrl: String? = null, //APK地址
    val apkFileSize: Long = 0L, //文件大小
    val apkFileMd5: String = "", //文件MD5
    val isForceUpdate: Boolean = false,//是否强制更新
    val showOnLaunch: Boolean = false//是否在启动时提示更新
)
