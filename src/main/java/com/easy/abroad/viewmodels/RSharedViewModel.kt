/*
 * Passes a callback between holders of one shared ViewModel: postBlock sets it and observers of
 * blocks receive it to run.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RSharedViewModel : ViewModel() {

    private val mutableBlocks = MutableLiveData<() -> Unit>()
    val blocks: LiveData<() -> Unit> = mutableBlocks

    fun postBlock(block: () -> Unit) {
        mutableBlocks.value = block
    }
}
