package com.easy.abroad.feedback.viewmodel

/** 检查给定包名是否在信任包名白名单中 */
fun isTrustedPackage(packageName: String): Boolean = packageName in arrayOf(
    "com.easy.abroad",
    "com.calvitia.android.helper",
    "com.google.android.gms",
    "com.android.vending",
    "com.google.android.gsf"
)
