package com.easy.abroad.fragments.desk.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 工厂提供器：如果宿主支持 ViewModel 工厂则返回宿主工厂，否则使用 Fragment 自带的默认工厂。
 * ViewModel factory provider: uses host factory when available; otherwise falls back to Fragment default factory.
 */
class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // If the producer's result lacks HasDefaultViewModelProviderFactory, this fragment's own
        // factory is used, so any owner type works without a cast failure.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
