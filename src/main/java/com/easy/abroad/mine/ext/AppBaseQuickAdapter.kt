/*
 * Base quick adapter that can run diff calculation on the main thread and ignores exceptions
 * thrown while replacing its list.
 */
package com.easy.abroad.mine.ext

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AppBaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    open fun getAnimationDuration(): Long {
        return 40
    }

    /**
     * The main-thread executor is passed as the background executor, so the diff is calculated on
     * the UI thread instead of on a worker thread.
     */
    fun setMainThreadDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        setDiffConfig(BrvahAsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(
            MainExecutorHolder.executor).build())
    }

    override fun setNewInstance(list: MutableList<T>?) {
        // Failures while replacing the data are ignored
        kotlin.runCatching {
            super.setNewInstance(list)
        }
    }
}
