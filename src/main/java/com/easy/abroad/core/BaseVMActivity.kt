/*
 * Activity base class that pairs a binding with a view model, which subclasses must assign before
 * it is read.
 */
package com.easy.abroad.core

import androidx.viewbinding.ViewBinding

import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.viewmodels.BaseRefreshViewModel

abstract class BaseVMActivity<B : ViewBinding, VM : BaseRefreshViewModel> :
    BaseCompatActivity<B>() {

    lateinit var viewModel: VM
}
