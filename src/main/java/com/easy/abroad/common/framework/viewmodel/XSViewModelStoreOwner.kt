/*
 * Provides a standalone ViewModelStoreOwner whose store is created lazily on first access and then
 * reused for the owner's lifetime.
 */
package com.easy.abroad.common.framework.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class XSViewModelStoreOwner : ViewModelStoreOwner {

    private val mViewModelStore by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = mViewModelStore
}
