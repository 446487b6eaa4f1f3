/*
 * A single shared ViewModelProvider.Factory that caches one ViewModel per class name. Every
 * provider using it gets the same object for that class. Instances are built reflectively and stay
 * cached until clearViewModel or removeViewModel drops them.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareViewModelFactory private constructor() : ViewModelProvider.Factory {//将viewModel对象用map存放，同一类的vm共享同一个实例
    /**
     * Keyed by the class's full name.
     */
    private val viewModels=HashMap<String, ViewModel>()
    fun clearViewModel(viewModel: ViewModel) {
        // Looks up the runtime class, so the next create for that class builds a new instance.
        removeViewModel(viewModel.javaClass)
    }

    fun <T : ViewModel?> removeViewModel(tClass: Class<T>) {
        viewModels.remove(tClass.getName())
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var ambientViewModel = viewModels[modelClass.getName()]
        if (ambientViewModel == null) {
            // newInstance needs a public no-argument constructor.
            ambientViewModel = modelClass.newInstance()
            viewModels[modelClass.getName()] = ambientViewModel
        }
        return ambientViewModel as T
    }

    companion object {

        @JvmStatic
        val instance = ShareViewModelFactory()
    }
}
