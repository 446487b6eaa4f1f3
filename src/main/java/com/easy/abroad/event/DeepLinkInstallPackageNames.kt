package com.easy.abroad.event

import com.easy.abroad.model.BasicAppInfoCard

/**
 * deepLink来源 上传应用包名
 */
data class DeepLinkInstallPackageNames(val appList:List<BasicAppInfoCard>)
