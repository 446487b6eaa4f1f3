package com.easy.abroad.common

/**
 * 给字符串添加包名前缀
 *
 * @receiver String
 * @return String
 */
fun String.prefixWithPackageName(): String {
    // Example: with packageName "a.b", "key" becomes "a.b_key".
    return com.calvitia.sdk.SandboxEngine.getInstance().packageName + "_" + this
}
