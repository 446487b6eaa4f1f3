/*
 * Reads the canRequestGpSearch flag from the ap_gp_search MMKV store, returning false when it was
 * never written.
 */
package com.easy.abroad.activities

import com.tencent.mmkv.MMKV

internal object GpSearchPermissionCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return MMKV.mmkvWithID("ap_gp_search").decodeBool("canRequestGpSearch", false)
    }
}
