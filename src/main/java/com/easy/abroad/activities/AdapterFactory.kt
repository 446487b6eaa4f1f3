/*
 * Returns a new MultipleItemQuickAdapter on every call, so no adapter instance is shared between
 * callers.
 */
package com.easy.abroad.activities

import com.easy.abroad.adapters.MultipleItemQuickAdapter

internal object AdapterFactory : () -> MultipleItemQuickAdapter {
    override fun invoke(): MultipleItemQuickAdapter {
        return MultipleItemQuickAdapter()
    }
}
