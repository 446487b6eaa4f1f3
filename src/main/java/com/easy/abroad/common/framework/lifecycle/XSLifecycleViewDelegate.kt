/*
 * Provides a Lifecycle and a ViewModelStore by delegating to two lazily created objects: an
 * XSViewModelStoreOwner and a LifecycleRegistry owned by this delegate, whose state advances only
 * through calls on lifecycleRegistry.
 */
package com.easy.abroad.common.framework.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import com.easy.abroad.common.framework.viewmodel.XSViewModelStoreOwner

/**
 * 生命周期处理类
 *
 */
class XSLifecycleViewDelegate : IXSLifecycleView {

    /**
     * viewModelStore
     */
    val viewModelStoreOwner by lazy { XSViewModelStoreOwner() }

    /**
     * 生命周期注册者
     */
    val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

}
