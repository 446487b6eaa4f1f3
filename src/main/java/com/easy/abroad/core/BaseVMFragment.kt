/*
 * Fragment base class that builds its view model lazily the first time viewModel is read. Once the
 * view is created, it watches page state and shows error messages as toasts.
 */
package com.easy.abroad.core

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.fragments.BaseCompatFragment
import com.easy.abroad.viewmodels.BaseViewModel
import com.easy.abroad.viewmodels.state.PageState
import com.easy.abroad.viewmodels.state.PageStatus

abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel> : BaseCompatFragment<VB>() {

    /**
     * createViewModel runs only once, on the first read, and its result is cached.
     */
    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    fun observePageState() {
        val vm = viewModel
        // Only BaseViewModel exposes pageStateLive, so other view models get no error toasts. Each
        // call adds another observer, so calling this twice shows each error twice.
        if (vm is BaseViewModel) {
            // Shows a toast for error page states
            vm.pageStateLive.observe(viewLifecycleOwner) { s: PageState ->
                if (s.state == PageStatus.ERROR || s.state == PageStatus.CUSTOM_ERR) {
                    ToastUtils.showShort(s.msg)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so viewLifecycleOwner exists and the observer stops when the view
        // is destroyed.
        observePageState()
    }
}
