package com.easy.abroad.fragments.desk.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModel 存储提供器：从生产者返回的宿主中获取 ViewModelStore。
 * ViewModel store provider: gets the ViewModelStore from the owner returned by the producer.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    /**
     * Throws ClassCastException if the producer returns something that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
